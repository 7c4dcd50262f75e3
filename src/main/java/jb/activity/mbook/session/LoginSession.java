package jb.activity.mbook.session;

import com.google.gson.Gson;
import com.norrobex.AppConfig;
import com.norrobex.account.AccountManager;

import jb.activity.mbook.NorroBexApplication;
import jb.activity.mbook.bean.user.GGLoginInfo;
import jb.activity.mbook.utils.MissionPrefs;

/**
 * The result of the last login. save makes it the signed-in account and keeps it, under its
 * ggid, for the next start (MissionPrefs.getLoginInfo).
 */
public class LoginSession {
    public static GGLoginInfo loginInfo;

    public static void save() {
        if (loginInfo == null) {
            return;
        }
        String ggid = String.valueOf(loginInfo.getGgid());
        AppConfig.setGgid(ggid);
        AppConfig.pass = loginInfo.getPass();
        AppConfig.sid = loginInfo.getSid();
        AppConfig.account = loginInfo.getAccount();
        AppConfig.isNewUser = loginInfo.getIsNewUser();
        MissionPrefs.putString(NorroBexApplication.getContext(), ggid, new Gson().toJson(loginInfo));
        AccountManager.getInstance().saveAccount();
    }

    public static void onLogin() {
        save();
    }
}
