package com.jb.storage;

import com.norrobex.GlobalSettings;

import java.io.File;

/**
 * Where the chapters (or episodes) of a server book are kept once downloaded: one folder a book
 * under GlobalSettings.getBookPath(), one file a chapter, named by its id.
 */
public class ChapterFiles {
    public static File getBookDir(int bookId) {
        return new File(GlobalSettings.getBookPath(), String.valueOf(bookId));
    }

    public static File getChapterFile(int bookId, int pid) {
        return new File(getBookDir(bookId), String.valueOf(pid));
    }
}
