package com.jb.book.util;

import java.util.Locale;

/**
 * The format of a local book, from its file name.
 */
public class BookFormatUtil {
    /** 1 EPUB, 2 TXT, 3 UMD, 4 PDF, -1 anything else (or no path). */
    public static int getFormatType(String path) {
        if (path == null) {
            return -1;
        }
        String name = path.toLowerCase(Locale.ROOT);
        if (name.endsWith(".epub")) {
            return 1;
        } else if (name.endsWith(".txt")) {
            return 2;
        } else if (name.endsWith(".umd")) {
            return 3;
        } else if (name.endsWith(".pdf")) {
            return 4;
        }
        return -1;
    }
}
