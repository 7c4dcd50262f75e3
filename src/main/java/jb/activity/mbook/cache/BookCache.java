package jb.activity.mbook.cache;

import java.util.HashMap;
import java.util.Map;

import jb.activity.mbook.bean.book.GGFullBookInfo;

/**
 * Book details loaded in this run, by book id, so that a detail page opened again shows at once.
 */
public class BookCache {
    private static BookCache instance;
    private final Map<Long, GGFullBookInfo> books = new HashMap<>();

    public static synchronized BookCache getInstance() {
        if (instance == null) {
            instance = new BookCache();
        }
        return instance;
    }

    public synchronized void put(GGFullBookInfo book) {
        books.put(book.getBookId(), book);
    }

    /** null when the book has not been loaded. */
    public synchronized GGFullBookInfo get(long bookId) {
        return books.get(bookId);
    }
}
