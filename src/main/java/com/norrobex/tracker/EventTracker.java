package com.norrobex.tracker;

import com.norrobex.stat.StatAgent;

public class EventTracker {
    public static void onEvent(String event) {
        StatAgent.onEvent(event);
    }
}
