package com.norrobex.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import jb.activity.mbook.NorroBexApplication;

/**
 * Start-page settings (logo and display times) kept across starts.
 */
public class PrefsManager {
    private static PrefsManager instance;

    public static synchronized PrefsManager getInstance() {
        if (instance == null) {
            instance = new PrefsManager();
        }
        return instance;
    }

    public long getLong(String key) {
        return sp().getLong(key, 0L);
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    private SharedPreferences sp() {
        return NorroBexApplication.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }
}
