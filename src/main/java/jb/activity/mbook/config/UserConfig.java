package jb.activity.mbook.config;

import com.norrobex.AppConfig;

/** The signed-in account's id and session token. */
public class UserConfig {
    public static String getUid() {
        return AppConfig.getUserId();
    }

    public static String getToken() {
        return AppConfig.getToken();
    }
}
