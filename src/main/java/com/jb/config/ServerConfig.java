package com.jb.config;

/**
 * Address of the page-protocol server. The start data may name a new one (ParserControl), and
 * the mbook.server setting points it at the stand-in server (NorroBexApplication).
 */
public class ServerConfig {
    public static String serverUrl;
}
