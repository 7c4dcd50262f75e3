package jb.activity.mbook.ui.sort;

import static jb.activity.mbook.TestSupport.drag;
import static jb.activity.mbook.TestSupport.idle;
import static jb.activity.mbook.TestSupport.mainTab;
import static jb.activity.mbook.TestSupport.open;
import static jb.activity.mbook.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.ServerTest;
import jb.activity.mbook.TestSupport;
import jb.activity.mbook.bean.book.GGSimpleBookSortInfo;
import jb.activity.mbook.ui.main.n.FeedSortFragment;
import jb.activity.mbook.ui.subject.SubjectListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubData;

/**
 * The category tab of the main screen, a category's book list, the filter results and the topic
 * list, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseScreensTest extends ServerTest {


    private static List<String> names(List<GGSimpleBookSortInfo> books) {
        List<String> names = new ArrayList<>();
        for (GGSimpleBookSortInfo book : books) names.add(book.getBook_name());
        return names;
    }

    private static List<TextView> viewsWithId(View root, int id, List<TextView> out) {
        if (root.getId() == id) out.add((TextView) root);
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) viewsWithId(group.getChildAt(i), id, out);
        }
        return out;
    }

    private BookSortListChildFragment listOf(BookSortListActivity screen, String order) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (order.equals(f.getArguments().getString("order"))) return (BookSortListChildFragment) f;
        }
        throw new AssertionError(order);
    }

    /** Adds count books of one category to the server's data, ids from firstId on. */
    private void addBooks(int count, int firstId, String name, String ftype, String stype) {
        for (int i = 0; i < count; i++) {
            StubData.Book b = new StubData.Book();
            b.id = firstId + i;
            b.name = name + i;
            b.author = b.intro = b.cover = b.anchor = b.tags = "";
            b.ftype = ftype;
            b.stype = stype;
            b.uptime = "2020-01-01 00:00:00";
            b.pv = i;
            server.state.data.books.add(b);
        }
    }

    /**
     * Scrolls the list to its end with the server stopped, so that the next page fails, then starts
     * the server again and scrolls once more.
     */
    private void failThenScrollAgain(RecyclerView rv) throws Exception {
        int port = URI.create(server.url()).getPort();
        int toasts = ShadowToast.shownToastCount();
        server.stop();
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idle();
        drag(rv);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        server.start(port);
        drag(rv);
    }

    @Test
    public void categoryTabListsTheCategoriesAndATapPagesThatCategorysBooks() throws Exception {
        addBooks(10, 3000, "玄幻新书", "1", "31");
        FeedSortFragment sort = mainTab(3, FeedSortFragment.class);
        View tab = sort.getView().findViewById(R.id.ll_sort_content);
        waitFor(() -> viewsWithId(tab, R.id.tv_sort_child_item_title, new ArrayList<>()).size() == 7);

        List<String> shown = new ArrayList<>();
        TextView first = null;
        for (TextView t : viewsWithId(tab, R.id.tv_sort_child_item_title, new ArrayList<>())) {
            shown.add(t.getText().toString());
            if (first == null) first = t;
        }
        List<String> expected = new ArrayList<>();
        for (String channel : Arrays.asList("boylist", "girllist", "orderlist")) {
            for (StubData.Category c : server.state.data.categories.get(channel)) expected.add(c.FtypeName);
        }
        assertEquals(expected, shown);

        first.performClick();
        Intent opened = shadowOf(sort.getActivity()).getNextStartedActivity();
        assertEquals(BookSortListActivity.class.getName(), opened.getComponent().getClassName());
        BookSortListActivity screen = Robolectric.buildActivity(BookSortListActivity.class, opened).setup().get();
        BookSortListChildFragment list = listOf(screen, "monthordermoney");
        waitFor(() -> list.adapter != null && list.adapter.getItems().size() == 10);
        assertEquals(Arrays.asList("星河剑主", "万古神帝录", "星河剑主（有声版）", "玄幻新书9"), names(list.adapter.getItems()).subList(0, 4));

        RecyclerView rv = list.rv_book_list;
        rv.scrollToPosition(10);
        idle();
        drag(rv);
        waitFor(() -> list.adapter.getItems().size() == 13);
        assertEquals("玄幻新书0", list.adapter.getItems().get(12).getBook_name());
    }

    @Test
    public void pickingASubTypeListsOnlyItsBooks() throws Exception {
        BookSortListActivity screen = open(BookSortListActivity.class, context -> BookSortListActivity.start(context, "古代言情", "26", null, 2));
        BookSortListChildFragment list = listOf(screen, "monthordermoney");
        waitFor(() -> screen.gridview.getCount() == 3 && list.adapter.getItems().size() == 3);

        screen.gridview.performItemClick(null, 2, 2);
        waitFor(() -> list.adapter.getItems().size() == 1);
        assertEquals(Arrays.asList("田园小娘子"), names(list.adapter.getItems()));
    }

    @Test
    public void aListWithoutACategoryListsEveryCategorysBooks() throws Exception {
        // as a redirect without a category id opens it
        BookSortListActivity screen = open(BookSortListActivity.class, context -> BookSortListActivity.start(context, "", "", null, -1));
        BookSortListChildFragment list = listOf(screen, "monthordermoney");
        waitFor(() -> list.adapter != null && list.adapter.getItems().size() == Math.min(10, server.state.data.books.size()));
    }

    @Test
    public void filterListsOnlyTheMatchingBooks() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SortResultActivity.class)
                .putExtra("l", "2").putExtra("o", "0");
        SortResultActivity screen = Robolectric.buildActivity(SortResultActivity.class, intent).setup().get();
        waitFor(() -> screen.adapter.getItems().size() > 0);
        assertEquals(Arrays.asList("田园小娘子", "那年夏天的风"), names(screen.adapter.getItems()));
    }

    @Test
    public void topicListOpensATopic() throws Exception {
        SubjectListActivity screen = Robolectric.buildActivity(SubjectListActivity.class).setup().get();
        RecyclerView rv = screen.findViewById(R.id.rv_book_list);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        TextView name = rv.getChildAt(0).findViewById(R.id.tv_subject_book_name);
        assertEquals(server.state.data.subjects.get(0).subjectname, name.getText().toString());

        rv.getChildAt(0).performClick();
        assertNotNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aPageThatFailedArrivesWhenTheUserScrollsAgain() throws Exception {
        addBooks(12, 3100, "种田新书", "26", "91");
        for (int i = 0; i < 10; i++) {
            StubData.Subject s = new StubData.Subject();
            s.subjectid = String.valueOf(10 + i);
            s.subjectname = "新专题" + i;
            s.detail = s.issue = s.imgsrc = "";
            server.state.data.subjects.add(s);
        }

        // a category's list: 15 books, page 2 fails and comes on the next scroll
        BookSortListActivity sortList = open(BookSortListActivity.class, context -> BookSortListActivity.start(context, "古代言情", "26", null, 2));
        BookSortListChildFragment list = listOf(sortList, "monthordermoney");
        waitFor(() -> list.adapter.getItems().size() == 10);
        failThenScrollAgain(list.rv_book_list);
        waitFor(() -> list.adapter.getItems().size() == 15);

        // the filter results: 14 free girls' books
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SortResultActivity.class)
                .putExtra("l", "2").putExtra("o", "0");
        SortResultActivity results = Robolectric.buildActivity(SortResultActivity.class, intent).setup().get();
        waitFor(() -> results.adapter.getItems().size() == 10);
        failThenScrollAgain(results.rv_book_list);
        waitFor(() -> results.adapter.getItems().size() == 14);

        // the topic list: 12 topics and the footer
        SubjectListActivity topics = Robolectric.buildActivity(SubjectListActivity.class).setup().get();
        RecyclerView rv = topics.findViewById(R.id.rv_book_list);
        waitFor(() -> rv.getAdapter().getItemCount() == 11);
        failThenScrollAgain(rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 13);
    }
}
