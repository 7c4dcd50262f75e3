package jb.activity.mbook.app;

import com.norrobex.AppConfig;

/** The channel, as the shelf recommendation request sends it. */
public class AppSettings {
    public static String getPreference() {
        return AppConfig.getChannel();
    }
}
