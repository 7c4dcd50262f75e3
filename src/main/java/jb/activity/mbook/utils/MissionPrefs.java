package jb.activity.mbook.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.norrobex.AppConfig;

import java.util.Calendar;

import jb.activity.mbook.bean.user.GGLoginInfo;

/**
 * Small values kept across starts. Calls without a file name use the "mission" file; the others
 * name their own.
 */
public class MissionPrefs {
    private static final String NAME = "mission";

    private static SharedPreferences sp(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        sp(context, NAME).edit().putString(key, value).apply();
    }

    /** "" when nothing is stored. */
    public static String getString(Context context, String key) {
        return sp(context, NAME).getString(key, "");
    }

    public static void putLong(Context context, String key, long value) {
        sp(context, NAME).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String name, String key) {
        return sp(context, name).getLong(key, 0L);
    }

    public static void putInt(Context context, String name, String key, int value) {
        sp(context, name).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String name, String key, int defValue) {
        return sp(context, name).getInt(key, defValue);
    }

    public static void putBoolean(Context context, String name, String key, boolean value) {
        sp(context, name).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String name, String key) {
        return sp(context, name).getBoolean(key, false);
    }

    public static void saveAutoRenew(Context context, int autoRenew) {
        putInt(context, NAME, "autoRenew", autoRenew);
    }

    public static int getAutoRenew(Context context) {
        return getInt(context, NAME, "autoRenew", 0);
    }

    public static void setMissionState(Context context, int state) {
        putInt(context, NAME, "missionState", state);
    }

    /** "flag_yyyyMMdd" as BookShelfFragment writes it, "" when never set. */
    public static void setMissionStatus(Context context, String status) {
        putString(context, "missionStatus", status);
    }

    public static String getMissionStatus(Context context) {
        return getString(context, "missionStatus");
    }

    /** Marks mission shelf entry 1 or 2 as removed from the shelf. */
    public static void removeShelfEntry(Context context, int entry) {
        putBoolean(context, NAME, "shelfEntryRemoved_" + entry, true);
    }

    public static boolean isShelfEntryRemoved(Context context, int entry) {
        return getBoolean(context, NAME, "shelfEntryRemoved_" + entry);
    }

    /** The login LoginSession.save kept for the current account, or null. */
    public static GGLoginInfo getLoginInfo(Context context) {
        String json = getString(context, AppConfig.getGgid());
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, GGLoginInfo.class);
    }

    /** Today as 0 (Sunday) to 6 (Saturday). */
    public static int getWeekDay(Context context) {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
    }

    public static int getDayOfWeek(Context context) {
        return getWeekDay(context);
    }
}
