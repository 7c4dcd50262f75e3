package com.norrobex.bookshelf;

/**
 * The shelf screen as BookShelfManager drives it.
 */
public interface BookShelfCallback {
    /** Reads the shelf's books again and shows them. */
    void loadBooks();

    /** 0: a sync with the server started; 1: it ended; 2: show msgText. Any thread. */
    void postMessage(int operation, String msgText);
}
