package jb.activity.mbook;

import android.app.Application;
import android.content.Context;

import com.jb.bdbook.dgifaekcccbeakdeagjgkchieifkdjedaekdiijea.wxapi.WXEntryActivity;
import com.jb.config.ServerConfig;
import com.norrobex.account.AccountManager;
import com.norrobex.setting.language.LanguageItemClickListener;

import java.util.List;

import jb.activity.mbook.bean.ListenDirBean;
import jb.activity.mbook.greendao.DaoMaster;
import jb.activity.mbook.greendao.DaoSession;
import jb.activity.mbook.http.ApiClientFactory;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.StatisticsRequest;

/**
 * The application class named in the manifest. It sets up the HTTP client and the database
 * session before any screen starts.
 */
public class NorroBexApplication extends Application {

    private static NorroBexApplication instance;
    private static DaoSession daoSession;

    /** Set once the main screen has finished its start. */
    public static boolean initialized;

    /** The chapter list of the book being listened to, shared with the player screen. */
    public static List<ListenDirBean> listenDirList;

    public static NorroBexApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * The chapter the player marks as current (status 1) in listenDirList, or null when there is
     * none.
     */
    public static ListenDirBean getCurrentDir() {
        if (listenDirList == null) {
            return null;
        }
        for (ListenDirBean bean : listenDirList) {
            if (bean.status == 1) {
                return bean;
            }
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // The server setting: -Dmbook.server=http://host:port/ points every server address at
        // that machine. Without it the code's own hosts stay.
        String server = System.getProperty("mbook.server");
        if (server != null && server.length() > 0) {
            Http.baseUrl = server;
            // ---- server addresses: each other host the jobs use is pointed here as well ----
            ServerConfig.serverUrl = server + "protocol";
            // the ad-slot API (AdUtils)
            ApiClientFactory.baseUrl = server;
            StatisticsRequest.host = server;
            WXEntryActivity.accessTokenUrl = WXEntryActivity.accessTokenUrl.replace("https://api.weixin.qq.com/", server);
            WXEntryActivity.userInfoUrl = WXEntryActivity.userInfoUrl.replace("https://api.weixin.qq.com/", server);
        }

        Http.initHttp(this);
        daoSession = DaoMaster.newDevSession(this, "norrobex.db");
        // the signed-in account of the last run
        AccountManager.getInstance().load();
        // the language chosen in the language setting
        LanguageItemClickListener.applySaved(this);
    }
}
