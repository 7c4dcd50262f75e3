package com.norrobex.account;

import com.norrobex.AppConfig;

import jb.activity.mbook.session.LoginSession;

/**
 * Signs the current account out of memory before a new automatic login.
 */
public class LoginManager {
    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void reset() {
        LoginSession.loginInfo = null;
        AppConfig.setGgid("");
        AppConfig.pass = null;
        AppConfig.sid = null;
        AppConfig.account = null;
        UserManager.getInstance().clearCache();
    }
}
