package com.norrobex.stat;

public class StatLogger {
    public static void logEvent(String event) {
        StatAgent.onEvent(event);
    }

    public static void log(String event) {
        StatAgent.onEvent(event);
    }
}
