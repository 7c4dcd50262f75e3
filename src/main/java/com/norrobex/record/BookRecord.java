package com.norrobex.record;

/**
 * One book the device knows: a server book put on the shelf, read or played, or a local file
 * imported. A row of BookRecordManager's table.
 */
public class BookRecord {
    /** A server book on the shelf. */
    public static final int TYPE_ONLINE = 6;
    /** A server book read from its chapter list but not put on the shelf. */
    public static final int TYPE_ONLINE_READ = 8;
    /** An audio book on the shelf. */
    public static final int TYPE_LISTEN = 19;
    /** An audio book played but not put on the shelf. */
    public static final int TYPE_LISTEN_PLAYED = 20;

    public long id;
    /** The server's id; 0 for a local file. */
    public int bookId;
    public String name;
    /** The file of a local book; for a server book what the caller gave (its folder or account). */
    public String path;
    public String cover;
    /** One of the TYPE_ values for a server book; for a local file the import's type. */
    public int type;
    /** Name and id of the chapter (or episode) last read, and the offset in it. */
    public String chapter;
    public int menuId;
    public int position;
    /** Share of a local file read, 0 to 100. */
    public float percent;
    /** The chapter count the server last gave; 0 before the first sync. */
    public int totalChapters;
    /** Set when the server's count grew; cleared when the book is opened. */
    public boolean newChapter;
    /** False once the server no longer lists the book. */
    public boolean available = true;
    /** When the record was added or last opened, in ms. */
    public long time;

    /** Local files always are; a server book unless it was only read or played. */
    public boolean isOnShelf() {
        return bookId == 0 || (type != TYPE_ONLINE_READ && type != TYPE_LISTEN_PLAYED);
    }
}
