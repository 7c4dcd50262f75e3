package com.norrobex.record;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.NorroBexApplication;

/**
 * The device's one store of book records (a SQLite table): the shelf, reading and playing
 * progress, imported files. A server book has at most one record, found by its book id; a local
 * file one per path.
 */
public class BookRecordManager extends SQLiteOpenHelper {
    private static final String TABLE = "records";
    private static BookRecordManager instance;

    public static synchronized BookRecordManager getInstance() {
        if (instance == null) {
            instance = new BookRecordManager(NorroBexApplication.getContext());
        }
        return instance;
    }

    private BookRecordManager(Context context) {
        super(context, "book_record.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, bookId INTEGER, name TEXT,"
                + " path TEXT, cover TEXT, type INTEGER, chapter TEXT, menuId INTEGER, position INTEGER,"
                + " percent REAL, total INTEGER, newChapter INTEGER, available INTEGER, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The record of the server book bookId, or null. */
    public BookRecord getRecord(int bookId) {
        List<BookRecord> list = query("bookId = ? AND bookId <> 0", String.valueOf(bookId));
        return list.isEmpty() ? null : list.get(0);
    }

    public BookRecord findRecord(int bookId) {
        return getRecord(bookId);
    }

    public BookRecord findByBookId(int bookId) {
        return getRecord(bookId);
    }

    /** Every record, the latest added or opened first. */
    public List<BookRecord> getRecords() {
        return query(null);
    }

    /**
     * Adds the record of a server book and returns its id. A book that has one keeps it: only a
     * record that is off the shelf takes the new type, so reading or playing never takes a book off
     * the shelf, and adding it with TYPE_ONLINE or TYPE_LISTEN puts it back.
     */
    public long addRecord(int bookId, String name, String path, int type) {
        BookRecord record = getRecord(bookId);
        if (record == null) {
            record = new BookRecord();
            record.bookId = bookId;
            record.name = name;
            record.path = path;
            record.type = type;
            record.time = System.currentTimeMillis();
            return insert(record);
        }
        if (!record.isOnShelf()) {
            ContentValues values = new ContentValues();
            values.put("type", type);
            values.put("time", System.currentTimeMillis());
            update(record.id, values);
        }
        return record.id;
    }

    /** A new, not yet stored record of the local file at path. */
    public BookRecord createRecord(String name, String path, int type) {
        BookRecord record = new BookRecord();
        record.name = name;
        record.path = path;
        record.type = type;
        record.time = System.currentTimeMillis();
        return record;
    }

    /** Stores a local file's record, once per path, and returns its id. */
    public long addRecord(BookRecord record) {
        List<BookRecord> found = query("bookId = 0 AND path = ?", record.path);
        record.id = found.isEmpty() ? insert(record) : found.get(0).id;
        return record.id;
    }

    public void deleteRecord(long recordId) {
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(recordId)});
    }

    /**
     * Keeps where a record was left: the chapter (name and id), the offset in it, the share of a
     * local file read, and, when above 0, the chapter count the reader knows.
     */
    public void saveProgress(long recordId, String chapterName, int menuId, int position, float percent, int total) {
        ContentValues values = new ContentValues();
        values.put("chapter", chapterName);
        values.put("menuId", menuId);
        values.put("position", position);
        values.put("percent", percent);
        if (total > 0) {
            values.put("total", total);
        }
        values.put("time", System.currentTimeMillis());
        update(recordId, values);
    }

    /** Marks a record as opened now: it moves to the front and loses its new-chapter mark. */
    public void markOpened(long recordId) {
        ContentValues values = new ContentValues();
        values.put("newChapter", 0);
        values.put("time", System.currentTimeMillis());
        update(recordId, values);
    }

    /**
     * Keeps the cover url of the server book bookId (a number as text) on its record. The type
     * says which page shows it (6 a book's detail, 19 an audio book's); the record takes it alike.
     */
    public void updateCover(String bookId, String url, int type) {
        ContentValues values = new ContentValues();
        values.put("cover", url);
        getWritableDatabase().update(TABLE, values, "bookId = ? AND bookId <> 0", new String[]{bookId});
    }

    public void saveImageSrc(String bookId, String url, int type) {
        updateCover(bookId, url, type);
    }

    /**
     * Keeps what the server says of a book: its chapter count and whether it is still listed. A
     * count above the one kept before marks a new chapter.
     */
    public void updateChapters(int bookId, int total, boolean available) {
        getWritableDatabase().execSQL("UPDATE " + TABLE + " SET newChapter = CASE WHEN total > 0 AND ? > total"
                        + " THEN 1 ELSE newChapter END, total = ?, available = ? WHERE bookId = ? AND bookId <> 0",
                new Object[]{total, total, available ? 1 : 0, bookId});
    }

    private long insert(BookRecord record) {
        ContentValues values = new ContentValues();
        values.put("bookId", record.bookId);
        values.put("name", record.name);
        values.put("path", record.path);
        values.put("cover", record.cover);
        values.put("type", record.type);
        values.put("chapter", record.chapter);
        values.put("menuId", record.menuId);
        values.put("position", record.position);
        values.put("percent", record.percent);
        values.put("total", record.totalChapters);
        values.put("newChapter", record.newChapter ? 1 : 0);
        values.put("available", record.available ? 1 : 0);
        values.put("time", record.time);
        record.id = getWritableDatabase().insert(TABLE, null, values);
        return record.id;
    }

    private void update(long recordId, ContentValues values) {
        getWritableDatabase().update(TABLE, values, "id = ?", new String[]{String.valueOf(recordId)});
    }

    private List<BookRecord> query(String where, String... args) {
        List<BookRecord> list = new ArrayList<>();
        Cursor c = getReadableDatabase().query(TABLE, null, where, where == null ? null : args, null, null,
                "time DESC, id DESC");
        try {
            while (c.moveToNext()) {
                BookRecord r = new BookRecord();
                r.id = c.getLong(c.getColumnIndexOrThrow("id"));
                r.bookId = c.getInt(c.getColumnIndexOrThrow("bookId"));
                r.name = c.getString(c.getColumnIndexOrThrow("name"));
                r.path = c.getString(c.getColumnIndexOrThrow("path"));
                r.cover = c.getString(c.getColumnIndexOrThrow("cover"));
                r.type = c.getInt(c.getColumnIndexOrThrow("type"));
                r.chapter = c.getString(c.getColumnIndexOrThrow("chapter"));
                r.menuId = c.getInt(c.getColumnIndexOrThrow("menuId"));
                r.position = c.getInt(c.getColumnIndexOrThrow("position"));
                r.percent = c.getFloat(c.getColumnIndexOrThrow("percent"));
                r.totalChapters = c.getInt(c.getColumnIndexOrThrow("total"));
                r.newChapter = c.getInt(c.getColumnIndexOrThrow("newChapter")) != 0;
                r.available = c.getInt(c.getColumnIndexOrThrow("available")) != 0;
                r.time = c.getLong(c.getColumnIndexOrThrow("time"));
                list.add(r);
            }
        } finally {
            c.close();
        }
        return list;
    }
}
