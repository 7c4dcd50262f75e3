package com.jb.book.event;

/**
 * Told by BookEventManager what happens to books (a download starting or ending, new chapters).
 * Each listener overrides what it uses.
 */
public interface BookEventListener {
    /** The book bookId changed, e.g. it started or stopped downloading. */
    default void onBookChanged(int bookId) {
    }

    default void onBookRangeChanged(int begin, int end) {
    }

    /** Redraws what shows the book bookId. */
    default void refreshItemById(int bookId) {
    }

    default void onBookMessage(String message) {
    }

    default Object onBookQuery(String key) {
        return null;
    }
}
