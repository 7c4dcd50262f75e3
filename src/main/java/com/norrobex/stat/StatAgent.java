package com.norrobex.stat;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts user events by name in this run. Every event call of the app ends here.
 */
public class StatAgent {
    private static final Map<String, Integer> counts = new HashMap<>();

    public static synchronized void onEvent(String event) {
        Integer n = counts.get(event);
        counts.put(event, n == null ? 1 : n + 1);
    }
}
