package com.norrobex.data;

import com.norrobex.record.BookRecord;
import com.norrobex.record.BookRecordManager;

/**
 * The import screen's name for BookRecordManager: builds the record of a local file.
 */
public class BookStore {
    private static final BookStore instance = new BookStore();

    public static BookStore getInstance() {
        return instance;
    }

    public BookRecord buildRecord(String name, String path, int type) {
        return BookRecordManager.getInstance().createRecord(name, path, type);
    }
}
