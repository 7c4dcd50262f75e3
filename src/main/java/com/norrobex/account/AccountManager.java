package com.norrobex.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.norrobex.AppConfig;

import jb.activity.mbook.NorroBexApplication;

/**
 * Keeps the signed-in account (AppConfig's account fields) across starts.
 */
public class AccountManager {
    private static AccountManager instance;

    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /** Stores the account fields as AppConfig holds them now. */
    public void saveAccount() {
        prefs().edit()
                .putString("ggid", AppConfig.getGgid())
                .putString("pass", AppConfig.pass)
                .putString("sid", AppConfig.sid)
                .putString("account", AppConfig.account)
                .putBoolean("isNewUser", AppConfig.isNewUser)
                .apply();
    }

    /** After a login: stores the new account and drops the user info of the old one. */
    public void refresh() {
        saveAccount();
        UserManager.getInstance().clearCache();
    }

    /** Puts the stored account back into AppConfig (AppConfig.init). */
    public void load() {
        SharedPreferences sp = prefs();
        AppConfig.setGgid(sp.getString("ggid", ""));
        AppConfig.pass = sp.getString("pass", null);
        AppConfig.sid = sp.getString("sid", null);
        AppConfig.account = sp.getString("account", null);
        AppConfig.isNewUser = sp.getBoolean("isNewUser", false);
    }

    private SharedPreferences prefs() {
        return NorroBexApplication.getContext().getSharedPreferences("account", Context.MODE_PRIVATE);
    }
}
