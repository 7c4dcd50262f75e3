package jb.activity.mbook.utils;

/**
 * The app's WeChat registration: app id, secret and the login scope and state.
 */
public class WxConfig {
    private static final String APP_ID = "wx_norrobex_reader";
    private static final String APP_SECRET = "norrobex_reader_secret";

    public static String getAppId() {
        return APP_ID;
    }

    public static String getAppSecret() {
        return APP_SECRET;
    }

    public static String getScope() {
        return "snsapi_userinfo";
    }

    public static String getState() {
        return "norrobex_login";
    }
}
