package jb.activity.mbook.app;

import com.norrobex.AppConfig;

/** The channel, as the feed requests send it. */
public class AppInfo {
    public static String getChannelId() {
        return AppConfig.getChannel();
    }
}
