package com.norrobex.rank;

import static jb.activity.mbook.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norrobex.appcenter.AppCenterActivity;
import com.norrobex.protocol.data.BookInfo;
import com.norrobex.topic.BookTopicActivity;
import com.norrobex.topic.BookTopicItemActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jb.activity.mbook.R;
import jb.activity.mbook.ServerTest;
import jb.activity.mbook.TestSupport;
import jb.activity.mbook.ui.book.BookDetailActivity;
import stub.server.StubData;

/** The list screens the server's links open, filled from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BookListScreensTest extends ServerTest {

    /** The book names of a book list, less its footer. */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            names.add(((BookInfo) list.getAdapter().getItem(i)).getBookName());
        }
        return names;
    }

    @Test
    public void rankPagesThroughTheNewestBooksAndOpensOne() throws Exception {
        BookRankActivity rank = Robolectric.buildActivity(BookRankActivity.class).setup().get();
        final ListView list = rank.findViewById(R.id.ranking_hsv_content).findViewById(R.id.listview);
        List<StubData.Book> books = new ArrayList<StubData.Book>(server.state.data.books);
        books.sort((x, y) -> y.uptime.compareTo(x.uptime));
        List<String> newest = new ArrayList<String>();
        for (StubData.Book b : books) {
            newest.add(b.name);
        }
        waitFor(() -> names(list).size() == 10);
        assertEquals(newest.subList(0, 10), names(list));
        // the footer asks for the second page, the last
        final ListAdapter adapter = list.getAdapter();
        adapter.getView(adapter.getCount() - 1, null, list).performClick();
        waitFor(() -> names(list).size() == books.size());
        assertEquals(newest, names(list));

        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(rank).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(books.get(0).id, detail.getIntExtra("bookid", 0));
    }

    @Test
    public void topicOpensItsBooks() throws Exception {
        BookTopicActivity topics = Robolectric.buildActivity(BookTopicActivity.class).setup().get();
        final ListView list = topics.findViewById(R.id.listview);
        StubData.Subject subject = server.state.data.subjects.get(0);
        waitFor(() -> list.getAdapter().getCount() == server.state.data.subjects.size());
        assertEquals(subject.subjectname, ((Map<?, ?>) list.getAdapter().getItem(0)).get("name"));

        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(topics).getNextStartedActivity();
        assertEquals(BookTopicItemActivity.class.getName(), intent.getComponent().getClassName());
        BookTopicItemActivity item = Robolectric.buildActivity(BookTopicItemActivity.class, intent).setup().get();
        assertEquals(subject.subjectname, ((TextView) item.findViewById(R.id.center_title)).getText().toString());
        final ListView books = item.findViewById(R.id.listview);
        List<String> expected = new ArrayList<String>();
        for (int id : subject.books) {
            expected.add(server.state.data.book(id).name);
        }
        waitFor(() -> names(books).size() == expected.size());
        assertEquals(expected, names(books));
    }

    @Test
    public void appCenterListsTheApps() throws Exception {
        AppCenterActivity center = Robolectric.buildActivity(AppCenterActivity.class,
                new Intent().putExtra("appCenter_funid", 4495)).setup().get();
        final ListView list = center.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() == server.state.data.apps.size());
        Map<String, String> app = server.state.data.apps.get(0);
        assertEquals(app.get("title"), ((Map<?, ?>) list.getAdapter().getItem(0)).get("title"));

        list.performItemClick(null, 0, 0);
        assertEquals("http://" + app.get("href"), shadowOf(center).getNextStartedActivity().getDataString());
    }
}
