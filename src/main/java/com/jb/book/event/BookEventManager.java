package com.jb.book.event;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the registered book event listeners and knows which books are downloading.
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

}
