package jb.activity.mbook.ui.feed;

import static jb.activity.mbook.TestSupport.click;
import static jb.activity.mbook.TestSupport.idle;
import static jb.activity.mbook.TestSupport.mainTab;
import static jb.activity.mbook.TestSupport.text;
import static jb.activity.mbook.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norrobex.view.GalleryHeaderView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jb.activity.mbook.R;
import jb.activity.mbook.ServerTest;
import jb.activity.mbook.TestSupport;
import jb.activity.mbook.bean.main.FeedDataBean;
import jb.activity.mbook.ui.ListenFreeActivity;
import jb.activity.mbook.ui.book.BookDetailActivity;
import jb.activity.mbook.ui.sort.BookSortListActivity;
import jb.activity.mbook.ui.sort.SortActivity;
import jb.activity.mbook.ui.subject.SubjectListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubData;

/**
 * The book-centre and listen tabs of the main screen and the screens their channel entries open (the
 * category screen, the topic list, the custom feed page, the free-listen page), against the stand-in
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedScreensTest extends ServerTest {


    @Test
    public void bookCentreShowsTheServersFeedsAndABookTapOpensItsDetail() throws Exception {
        BookCenterFragment center = mainTab(1, BookCenterFragment.class);
        BoutiqueFragment boutique = page(center, BoutiqueFragment.class);
        waitFor(() -> boutique.loaded);
        assertEquals(blockIds(feed("1")), blockIds(boutique.adapter.getItems()));
        // the server's activity banner shows its picture and opens its page, both at the server's own address
        waitFor(() -> center.imageView.getDrawable() != null && center.bgLayout.getVisibility() == View.VISIBLE);
        center.imageView.performClick();
        assertTrue(shadowOf(center.getActivity()).getNextStartedActivity()
                .getStringExtra(com.norrobex.recharge.RechargeActivity.EXTRA_URL).startsWith(server.url() + "webApp/sign.html?"));

        assertTrue(holderOf(boutique.rListView, "67").itemView instanceof GalleryHeaderView);
        HolderBookList1 books = (HolderBookList1) holderOf(boutique.rListView, "77");
        assertEquals(block(feed("1"), "77").books.size(), books.ll_feed_item_booklist1_content.getChildCount());
        assertEquals(server.state.data.book(block(feed("1"), "77").books.get(0)).name, text(books.ll_feed_item_booklist1_content.getChildAt(0), jb.activity.mbook.R.id.tv_feed_book_name));
        HolderFeedTagsR tags = (HolderFeedTagsR) holderOf(boutique.rListView, "83");
        assertEquals(block(feed("1"), "83").detailData.get(0).get("title").getAsString(), tags.tv_feed_label1.getText().toString());

        click(center.btBoy);
        assertEquals(1, center.viewPager.getCurrentItem());
        BoyAndGirlFragment boy = page(center, BoyAndGirlFragment.class);
        waitFor(() -> blockIds(boy.adapter.getItems()).equals(blockIds(feed("2"))));
        HolderFeedList3HList hot = (HolderFeedList3HList) holderOf(boy.rListView, "79");
        int firstBook = block(feed("2"), "79").books.get(0);
        assertEquals(server.state.data.book(firstBook).name, text(hot.ll_book_content.getChildAt(0), jb.activity.mbook.R.id.tv_feed_book_name1));

        hot.ll_book_content.getChildAt(0).findViewById(jb.activity.mbook.R.id.ll_book_1).performClick();
        Intent started = shadowOf(center.getActivity()).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(firstBook, started.getIntExtra("bookid", -1));
    }

    @Test
    public void aTapOnFeedBlocksSentWithoutDetailsDoesNothing() throws Exception {
        for (String id : new String[] {"120", "69", "83"}) block(feed("1"), id).detailData = null;
        BookCenterFragment center = mainTab(1, BookCenterFragment.class);
        BoutiqueFragment boutique = page(center, BoutiqueFragment.class);
        waitFor(() -> boutique.loaded);
        click(((HolderFeedPic) holderOf(boutique.rListView, "120")).iv);
        click(((HolderFeedTabFix) holderOf(boutique.rListView, "69")).ivLeft);
        click(((HolderFeedTagsR) holderOf(boutique.rListView, "83")).tv_feed_label1);
        assertNull(shadowOf(center.getActivity()).getNextStartedActivity());
    }

    @Test
    public void cachedFeedStillShowsWithTheServerStopped() throws Exception {
        BookCenterFragment first = mainTab(1, BookCenterFragment.class);
        BoutiqueFragment loaded = page(first, BoutiqueFragment.class);
        waitFor(() -> loaded.loaded);
        server.stop();

        BookCenterFragment second = mainTab(1, BookCenterFragment.class);
        BoutiqueFragment cached = page(second, BoutiqueFragment.class);
        waitFor(() -> "推荐失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(blockIds(feed("1")), blockIds(cached.adapter.getItems()));
        assertTrue(holderOf(cached.rListView, "77") instanceof HolderBookList1);
    }

    @Test
    public void listenTabShowsTheListenFeed() throws Exception {
        FeedListenFragment listen = mainTab(2, FeedListenFragment.class);
        waitFor(() -> listen.loaded);
        assertEquals(blockIds(feed("7")), blockIds(listen.adapter.getItems()));
        assertEquals("听书", listen.mTopview.getCenterTitle().getText().toString());
        HolderListenBookList1 hot = (HolderListenBookList1) holderOf(listen.rListView, "89");
        assertEquals(server.state.data.book(block(feed("7"), "89").books.get(0)).name,
                text(hot.ll_feed_item_booklist1_content.getChildAt(0), jb.activity.mbook.R.id.tv_feed_book_name));
    }

    @Test
    public void categoryAndTopicEntriesOpenTheCategoryScreenAndTheTopicList() throws Exception {
        BookCenterFragment center = mainTab(1, BookCenterFragment.class);
        BoutiqueFragment boutique = page(center, BoutiqueFragment.class);
        waitFor(() -> boutique.loaded);

        click(channel(boutique.rListView, "分类"));
        SortActivity sort = nextScreen(center.getActivity(), SortActivity.class);
        ViewGroup sections = sort.findViewById(R.id.label_content);
        waitFor(() -> sections.getChildCount() == 2 && ((RecyclerView) sections.getChildAt(0).findViewById(R.id.recycle_view)).getChildCount() > 0);
        View firstCategory = ((RecyclerView) sections.getChildAt(0).findViewById(R.id.recycle_view)).getChildAt(0);
        StubData.Category category = server.state.data.categories.get("boylist").get(0);
        assertEquals(category.FtypeName, text(firstCategory, R.id.tv_name));
        click(firstCategory.findViewById(R.id.lable_bg_lo));
        BookSortListActivity books = nextScreen(sort, BookSortListActivity.class);
        Set<String> expected = new HashSet<>();
        for (StubData.Book b : server.state.data.books) {
            if (b.ftype.equals(category.FtypeId)) expected.add(b.name);
        }
        RecyclerView rows = books.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_book_list);
        waitFor(() -> bookNames(rows).equals(expected));

        click(channel(boutique.rListView, "专题"));
        SubjectListActivity topics = nextScreen(center.getActivity(), SubjectListActivity.class);
        RecyclerView list = topics.findViewById(R.id.rv_book_list);
        waitFor(() -> list.getChildCount() > 1);
        assertEquals(server.state.data.subjects.get(0).subjectname, text(list.getChildAt(0), R.id.tv_subject_book_name));
    }

    @Test
    public void moreEntryOpensTheFeedPageOfItsType() throws Exception {
        BookCenterFragment center = mainTab(1, BookCenterFragment.class);
        BoutiqueFragment boutique = page(center, BoutiqueFragment.class);
        waitFor(() -> boutique.loaded);
        click(channel(boutique.rListView, "更多"));
        FeedCustomActivity page = nextScreen(center.getActivity(), FeedCustomActivity.class);
        waitFor(() -> blockIds(page.adapter.getItems()).equals(blockIds(feed("4"))));
        assertEquals("精选", page.mTopview.getCenterTitle().getText().toString());
    }

    @Test
    public void freeEntryOfTheListenTabOpensTheFreeListenFeedWithTheWeeklyNote() throws Exception {
        FeedListenFragment listen = mainTab(2, FeedListenFragment.class);
        waitFor(() -> listen.loaded);
        click(channel(listen.rListView, "免费"));
        ListenFreeActivity page = nextScreen(listen.getActivity(), ListenFreeActivity.class);
        RecyclerView list = page.findViewById(jb.activity.mbook.R.id.lv_feed_content);
        waitFor(() -> blockIds(((FeedAdapter) list.getAdapter()).getItems()).equals(blockIds(feed("8"))));
        HolderFeedList3HListen free = (HolderFeedList3HListen) holderOf(list, "91");
        assertEquals("每周一、周五12:00更新", free.tv_feed_item3h_sub_title.getText().toString());
    }

    private static <T extends Fragment> T page(BookCenterFragment center, Class<T> type) {
        for (Fragment f : center.getChildFragmentManager().getFragments()) {
            if (f.getClass() == type) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The feed's channel-row entry (block 75) of that name. */
    private static View channel(RecyclerView list, String name) {
        ViewGroup row = (ViewGroup) holderOf(list, "75").itemView;
        for (int i = 0; i < row.getChildCount(); i++) {
            if (name.equals(text(row.getChildAt(i), R.id.category_tab_title_tv))) return row.getChildAt(i);
        }
        throw new AssertionError("no entry " + name);
    }

    /** The screen that from started last, started as the program would. */
    private static <T extends Activity> T nextScreen(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Set<String> bookNames(RecyclerView rows) {
        Set<String> names = new HashSet<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View name = rows.getChildAt(i).findViewById(R.id.tv_feed_book_name);
            if (name != null) names.add(((TextView) name).getText().toString());
        }
        return names;
    }

    /** Scrolls the list to the block and returns the holder that renders it. */
    private static RecyclerView.ViewHolder holderOf(RecyclerView list, String blockId) {
        List<FeedDataBean> items = ((FeedAdapter) list.getAdapter()).getItems();
        int position = blockIds(items).indexOf(blockId);
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    private List<StubData.Block> feed(String category) {
        return server.state.data.feeds.get(category);
    }

    private static StubData.Block block(List<StubData.Block> feed, String blockId) {
        for (StubData.Block b : feed) {
            if (b.blockId.equals(blockId)) {
                return b;
            }
        }
        throw new AssertionError("no block " + blockId);
    }

    private static List<String> blockIds(List<?> blocks) {
        List<String> ids = new ArrayList<>();
        for (Object b : blocks) {
            ids.add(b instanceof StubData.Block ? ((StubData.Block) b).blockId : ((FeedDataBean) b).getBlockId());
        }
        return ids;
    }
}
