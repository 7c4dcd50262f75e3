package com.norrobex.bookshelf;

import com.norrobex.record.BookRecord;

import java.io.File;

/**
 * One book as the shelf shows it, made from its record.
 */
public class BookShelfItem {
    public static final int TYPE_LOCAL = 0;
    public static final int TYPE_ONLINE = 1;
    public static final int TYPE_PRIVATE = 2;
    public static final int TYPE_SPECIAL = 3;
    /** A server book the server no longer lists. */
    public static final int TYPE_OFFLINE = 4;
    public static final int TYPE_LISTEN = 8;

    private final long recordId;
    private final int bookId;
    private final String title;
    private final String cover;
    private final String filePath;
    private final int type;
    private final int menuId;
    private final int position;
    private final int totalChapters;
    private final boolean newChapter;
    private final boolean available;
    private final int progress;
    private boolean selected;
    private boolean playing;

    public BookShelfItem(BookRecord record) {
        recordId = record.id;
        bookId = record.bookId;
        title = record.name;
        cover = record.cover;
        filePath = record.path;
        menuId = record.menuId;
        position = record.position;
        totalChapters = record.totalChapters;
        newChapter = record.newChapter;
        progress = (int) record.percent;
        if (record.bookId == 0) {
            type = TYPE_LOCAL;
            available = filePath != null && new File(filePath).exists();
        } else if (record.type == BookRecord.TYPE_LISTEN) {
            type = TYPE_LISTEN;
            available = record.available;
        } else {
            type = record.available ? TYPE_ONLINE : TYPE_OFFLINE;
            available = record.available;
        }
    }

    /** A mission entry of the shelf (type 6 or 7): a tile named title that opens the page at path. */
    public BookShelfItem(int type, String title, String path) {
        this.type = type;
        this.title = title;
        filePath = path;
        recordId = bookId = menuId = position = totalChapters = progress = 0;
        cover = null;
        newChapter = false;
        available = true;
    }

    public long getRecordId() {
        return recordId;
    }

    /** The server's id, 0 for a local file. */
    public int getBookId() {
        return bookId;
    }

    public int getId() {
        return bookId;
    }

    public boolean hasBookId() {
        return bookId > 0;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return title;
    }

    public String getCoverUrl() {
        return cover;
    }

    public String getCover() {
        return cover;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getType() {
        return type;
    }

    public boolean isOnlineType() {
        return type == TYPE_ONLINE || type == TYPE_OFFLINE;
    }

    public boolean isPrivateType() {
        return type == TYPE_PRIVATE;
    }

    public boolean isSpecialType() {
        return type == TYPE_SPECIAL;
    }

    public boolean isListenType() {
        return type == TYPE_LISTEN;
    }

    /** The chapter (or episode) last read or played. */
    public int getMenuId() {
        return menuId;
    }

    /** The offset in the episode last played. */
    public int getCurrentEpisodePosition() {
        return position;
    }

    public int getTotalChapters() {
        return totalChapters;
    }

    public boolean isNewChapter() {
        return newChapter;
    }

    /** A local file that is still there, or a server book still listed. */
    public boolean isAvailable() {
        return available;
    }

    /** Share of a local file read, 0 to 100. */
    public int getProgress() {
        return progress;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
