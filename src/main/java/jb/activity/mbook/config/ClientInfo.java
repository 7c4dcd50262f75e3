package jb.activity.mbook.config;

import com.norrobex.AppConfig;

/** The channel, as the feed requests send it. */
public class ClientInfo {
    public static String getChannelId() {
        return AppConfig.getChannel();
    }
}
