package com.jb.book.event;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands book events to the registered listeners and knows which books are downloading (a
 * downloader reports them with setDownloading).
 */
public class BookEventManager {
    private static final BookEventManager instance = new BookEventManager();
    private final List<BookEventListener> listeners = new CopyOnWriteArrayList<>();
    private final Set<Integer> downloading = new HashSet<>();

    public static BookEventManager getInstance() {
        return instance;
    }

    public void register(BookEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(BookEventListener listener) {
        listeners.remove(listener);
    }

    public synchronized boolean isDownloading(int bookId) {
        return downloading.contains(bookId);
    }

    /** Marks the book as downloading or not, and tells the listeners it changed. */
    public void setDownloading(int bookId, boolean on) {
        synchronized (this) {
            if (on) {
                downloading.add(bookId);
            } else {
                downloading.remove(bookId);
            }
        }
        for (BookEventListener listener : listeners) {
            listener.onBookChanged(bookId);
        }
    }
}
