package com.norrobex.stat;

import com.norrobex.AppConfig;

import jb.activity.mbook.http.request.StatisticsRequest;

/**
 * Reports the installed version to the statistics server once a run, when the main screen starts.
 */
public class StatServiceManager {
    private static StatServiceManager instance;
    private boolean started;

    public static synchronized StatServiceManager getInstance() {
        if (instance == null) {
            instance = new StatServiceManager();
        }
        return instance;
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        StatisticsRequest.get().countUpdate(AppConfig.softId);
    }
}
