package com.norrobex.stat;

import java.util.HashSet;
import java.util.Set;

/**
 * Page visits: a page that started and ended is counted as the event "page_" + funId + param.
 */
public class StatManager {
    private static final Set<Integer> started = new HashSet<>();

    public static synchronized void onPageStart(int funId) {
        started.add(funId);
    }

    public static synchronized void onPageEnd(int funId, String param) {
        if (started.remove(funId)) {
            StatAgent.onEvent("page_" + funId + param);
        }
    }

    public static String getBookParam(int bookId) {
        return StatisticsUtil.buildDefaultInfo(bookId);
    }
}
