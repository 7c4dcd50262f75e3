package com.norrobex.stat;

/**
 * The statistics text of a book page, as key=value pairs joined by '&'.
 */
public class StatisticsUtil {
    public static String buildDefaultInfo(int bookId) {
        return "bookid=" + bookId;
    }

    public static String buildBookInfo(int bookId, int shelfStatus, int hot, int comments, int price, int unit, int auth) {
        return buildDefaultInfo(bookId) + "&shelfstatus=" + shelfStatus + "&hot=" + hot + "&comments=" + comments
                + "&price=" + price + "&unit=" + unit + "&auth=" + auth;
    }
}
