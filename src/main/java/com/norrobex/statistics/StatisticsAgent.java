package com.norrobex.statistics;

import com.norrobex.stat.StatAgent;

public class StatisticsAgent {
    public static void logEvent(String event) {
        StatAgent.onEvent(event);
    }
}
