package com.jb.data.book.record;

import com.norrobex.record.BookRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps in memory the records the main screen read from BookRecordManager at its start.
 */
public class BookRecordHolder {
    private static final BookRecordHolder instance = new BookRecordHolder();
    private List<BookRecord> records = new ArrayList<>();

    public static BookRecordHolder getInstance() {
        return instance;
    }

    public void setRecords(List<BookRecord> records) {
        this.records = records;
    }
}
