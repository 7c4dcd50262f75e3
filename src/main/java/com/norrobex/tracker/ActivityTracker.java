package com.norrobex.tracker;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.NorroBexApplication;

/**
 * Keeps the activities that registered, and counters (how often each start image has shown)
 * across starts.
 */
public class ActivityTracker {
    private static ActivityTracker instance;
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static synchronized ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    public void register(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    private SharedPreferences sp() {
        return NorroBexApplication.getContext().getSharedPreferences("tracker", Context.MODE_PRIVATE);
    }
}
