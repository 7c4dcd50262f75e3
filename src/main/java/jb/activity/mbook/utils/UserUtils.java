package jb.activity.mbook.utils;

import android.content.Context;

import com.norrobex.AppConfig;

public class UserUtils {
    /** The key the account is synced by: the signed-in account's ggid, "" when signed out. */
    public static String getUserKey(Context context) {
        return AppConfig.getGgid();
    }
}
