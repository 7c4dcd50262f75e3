package com.norrobex;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.norrobex.account.AccountManager;
import com.norrobex.protocol.control.otherControl.StartGetData;

import java.util.Locale;

import jb.activity.mbook.NorroBexApplication;
import jb.activity.mbook.cache.CacheManager;
import jb.activity.mbook.utils.MissionPrefs;
import jb.activity.mbook.utils.WxConfig;

/**
 * Client configuration and the signed-in account. The account fields are filled by the login
 * screens and LoginSession, kept by AccountManager and restored by init.
 */
public class AppConfig {
    public static final boolean DEBUG = false;
    /** Same as the manifest's versionName. */
    public static final String VERSION = "1.0";
    public static final String COVER_DIR = Environment.getExternalStorageDirectory() + "/NorroBex/cover/";

    public static boolean PLATFORM_FLAG = false;
    public static String softId = "1";
    public static String channel = "norrobex";

    // 账号
    public static String account;
    public static String pass;
    public static String sid;
    public static boolean isNewUser;
    public static String loginName = "";
    public static String accountName = "";
    public static String accountType = "";
    public static String mobileSrc;
    public static int phoneBindState;
    public static int autoRenew;
    public static boolean hasNewMsg;
    public static boolean needAccountDialog;
    public static int userInfoChanged;
    public static boolean loginRequired;
    public static boolean isFirst;
    public static boolean isMale;
    public static Object wxUserInfo;

    // 显示
    public static float scale = 1f;
    public static int defaultFontSize = 16;
    public static int statusBarHeight;
    public static boolean volumeKeyPaging;

    // 启动数据
    public static StartGetData startGetData = new StartGetData();
    public static StartGetData switchConfig = startGetData;
    public static StartGetData payConfig = startGetData;

    private static String ggid = "";
    private static String coverUrl;
    private static String versionOverride;
    private static String productOverride;
    private static String channelOverride;

    /**
     * Restores the saved account and settings. Runs once the start screen has its permissions.
     */
    public static void init(Application app) {
        StartGetData.InitCache(app);
        isFirst = !MissionPrefs.getBoolean(app, "app", "launched");
        MissionPrefs.putBoolean(app, "app", "launched", true);
        autoRenew = MissionPrefs.getAutoRenew(app);
        AccountManager.getInstance().load();
        refresh(app);
    }

    /**
     * Reads the version, product and channel overrides that TestUpdateActivity saves; an empty
     * one means the built-in value.
     */
    public static void refresh(Context context) {
        CacheManager cache = CacheManager.getInstance(context);
        versionOverride = cache.get("update_version_key");
        productOverride = cache.get("update_product_key");
        channelOverride = cache.get("update_channel_key");
    }

    public static String getGgid() {
        return ggid;
    }

    public static void setGgid(String id) {
        ggid = id == null ? "" : id;
    }

    public static String getGgnum() {
        return getGgid();
    }

    public static void setGgnum(String num) {
        setGgid(num);
    }

    public static String getUserId() {
        return ggid;
    }

    public static String getAccountId() {
        return getUserId();
    }

    public static String getCurrentAccount() {
        return getUserId();
    }

    /** The session id of the signed-in account, "" when signed out. */
    public static String getToken() {
        return sid == null ? "" : sid;
    }

    public static String getAccountKey() {
        return getToken();
    }

    public static String getChannel() {
        return TextUtils.isEmpty(channelOverride) ? channel : channelOverride;
    }

    public static String getProductKey() {
        return TextUtils.isEmpty(productOverride) ? "src" : productOverride;
    }

    public static String getProductType() {
        return getProductKey();
    }

    public static String getVersion() {
        if (!TextUtils.isEmpty(versionOverride)) {
            return versionOverride;
        }
        PackageInfo info = packageInfo();
        return info != null && info.versionName != null ? info.versionName : VERSION;
    }

    public static String getVersionName() {
        return getVersion();
    }

    public static String getVersionCode() {
        PackageInfo info = packageInfo();
        return String.valueOf(info != null ? info.versionCode : 0);
    }

    public static String getDeviceId() {
        Context context = NorroBexApplication.getContext();
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getImei() {
        return getDeviceId();
    }

    /** Android hands apps this fixed address instead of the real one. */
    public static String getMacAddress() {
        return "02:00:00:00:00:00";
    }

    public static String getVps() {
        return Build.MODEL;
    }

    public static String getPlatform() {
        return "android";
    }

    public static String getLocale() {
        return Locale.getDefault().toString();
    }

    public static String getResolution() {
        DisplayMetrics dm = NorroBexApplication.getContext().getResources().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static String getUnionId() {
        return "";
    }

    public static String getAppId() {
        return WxConfig.getAppId();
    }

    public static String getNetType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /** The cover of the book last shown in a detail page. */
    public static void recordImageUrl(String url) {
        coverUrl = url;
    }

    public static void saveCoverUrl(String url) {
        recordImageUrl(url);
    }

    private static PackageInfo packageInfo() {
        Context context = NorroBexApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
