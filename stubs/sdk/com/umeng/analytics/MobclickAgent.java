// Stand-in for Umeng analytics' MobclickAgent (the served 6.1.4 lacks setPageCollectionMode and
// PageMode). There is no Umeng service here: each event is counted on the device, in the shared
// preferences file "umeng_events", under its id (and "id:label" when a label is given).
package com.umeng.analytics;

import android.content.Context;
import android.content.SharedPreferences;

public class MobclickAgent {
    public enum PageMode {
        LEGACY_AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
        // pages are not collected: only events are kept
    }

    public static void onEvent(Context context, String eventId) {
        count(context, eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        count(context, eventId + ":" + label);
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    private static void count(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("umeng_events", Context.MODE_PRIVATE);
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }
}
