package com.norrobex;

/**
 * The id the client sends as "ggid": the signed-in account's.
 */
public class ClientIdentity {
    public static String getId() {
        return AppConfig.getGgid();
    }
}
