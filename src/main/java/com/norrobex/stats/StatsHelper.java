package com.norrobex.stats;

import com.norrobex.stat.StatAgent;

public class StatsHelper {
    public static void record(String event) {
        StatAgent.onEvent(event);
    }
}
