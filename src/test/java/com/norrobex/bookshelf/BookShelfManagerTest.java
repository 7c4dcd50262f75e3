package com.norrobex.bookshelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norrobex.record.BookRecord;
import com.norrobex.record.BookRecordManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.Map;

import jb.activity.mbook.ServerTest;
import jb.activity.mbook.TestSupport;

/**
 * What the shelf rests on: which records are on it, and what a sync with the server marks.
 */
@RunWith(RobolectricTestRunner.class)
public class BookShelfManagerTest extends ServerTest {
    private final BookRecordManager records = BookRecordManager.getInstance();

    @Before
    public void setUp() throws Exception {
        TestSupport.clearReadingHistory();
    }

    private static Map<Integer, BookShelfItem> shelf() {
        Map<Integer, BookShelfItem> books = new HashMap<>();
        for (BookShelfItem item : BookShelfManager.getInstance().getBooks()) {
            books.put(item.getBookId(), item);
        }
        return books;
    }

    @Test
    public void readingKeepsABookOffTheShelfUntilAddedAndNeverTakesItOff() {
        long id = records.addRecord(1002, "万古神帝录", "", BookRecord.TYPE_ONLINE_READ);
        records.addRecord(records.createRecord("a.txt", "/sdcard/a.txt", 2));
        records.addRecord(records.createRecord("a.txt", "/sdcard/a.txt", 2));
        assertEquals("[0]", shelf().keySet().toString());

        assertEquals(id, records.addRecord(1002, "万古神帝录", "", BookRecord.TYPE_ONLINE));
        assertEquals(id, records.addRecord(1002, "万古神帝录", "", BookRecord.TYPE_ONLINE_READ));
        assertTrue(shelf().containsKey(1002));
        assertEquals(2, records.getRecords().size());
    }

    @Test
    public void syncMarksNewChaptersAndDelistedBooks() throws Exception {
        records.addRecord(1001, "星河剑主", "", BookRecord.TYPE_ONLINE);
        records.addRecord(9999, "下架的书", "", BookRecord.TYPE_ONLINE);
        // An earlier sync counted 2 chapters; the server now has 3.
        records.updateChapters(1001, 2, true);
        final AtomicInteger ended = new AtomicInteger();
        BookShelfManager.getInstance().register(new BookShelfCallback() {
            @Override
            public void loadBooks() {
            }

            @Override
            public void postMessage(int operation, String msgText) {
                if (operation == 1) ended.incrementAndGet();
            }
        });
        BookShelfManager.getInstance().update(RuntimeEnvironment.getApplication(), false);
        TestSupport.waitFor(() -> ended.get() > 0);

        Map<Integer, BookShelfItem> books = shelf();
        assertTrue(books.get(1001).isNewChapter());
        assertEquals(3, books.get(1001).getTotalChapters());
        assertEquals(BookShelfItem.TYPE_ONLINE, books.get(1001).getType());
        assertFalse(books.get(9999).isAvailable());
        assertEquals(BookShelfItem.TYPE_OFFLINE, books.get(9999).getType());

        records.markOpened(records.getRecord(1001).id);
        assertFalse(shelf().get(1001).isNewChapter());
    }
}
