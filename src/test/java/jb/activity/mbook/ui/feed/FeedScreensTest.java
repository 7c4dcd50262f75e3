package jb.activity.mbook.ui.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norrobex.view.GalleryHeaderView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import jb.activity.mbook.bean.main.FeedDataBean;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.ui.GGBaseActivity;
import jb.activity.mbook.ui.ListenFreeActivity;
import jb.activity.mbook.ui.book.BookDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stub.server.StubData;
import stub.server.StubServer;

/**
 * The book-centre and listen tabs against the stand-in server, each in a plain GGBaseActivity host.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedScreensTest {

    /** A screen of the program's own base type that holds one tab fragment. */
    public static class Host extends GGBaseActivity<Object> {
        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void initView() {
        }
    }

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer().start(0);
        // the application is already created here: point its Http at the server as onCreate would
        Http.baseUrl = server.url();
        Http.initHttp(RuntimeEnvironment.getApplication());
        // The tabs read the playback state one second after they resume, from a BookMainActivity
        // host only; animations off keep the simulated clock of this plain host below that.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ReflectionHelpers.ClassParameter.from(float.class, 0f));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void bookCentreShowsTheServersFeedsAndABookTapOpensItsDetail() throws Exception {
        Host host = open(new BookCenterFragment());
        BookCenterFragment center = (BookCenterFragment) host.getSupportFragmentManager().getFragments().get(0);
        BoutiqueFragment boutique = page(center, BoutiqueFragment.class);
        waitFor(() -> boutique.loaded);
        assertEquals(blockIds(feed("1")), blockIds(boutique.adapter.getItems()));

        assertTrue(holderOf(boutique.rListView, "67").itemView instanceof GalleryHeaderView);
        HolderBookList1 books = (HolderBookList1) holderOf(boutique.rListView, "77");
        assertEquals(block(feed("1"), "77").books.size(), books.ll_feed_item_booklist1_content.getChildCount());
        assertEquals(server.state.data.book(block(feed("1"), "77").books.get(0)).name, text(books.ll_feed_item_booklist1_content.getChildAt(0), jb.activity.mbook.R.id.tv_feed_book_name));
        HolderFeedTagsR tags = (HolderFeedTagsR) holderOf(boutique.rListView, "83");
        assertEquals(block(feed("1"), "83").detailData.get(0).get("title").getAsString(), tags.tv_feed_label1.getText().toString());

        center.btBoy.performClick();
        idle();
        assertEquals(1, center.viewPager.getCurrentItem());
        BoyAndGirlFragment boy = page(center, BoyAndGirlFragment.class);
        waitFor(() -> blockIds(boy.adapter.getItems()).equals(blockIds(feed("2"))));
        HolderFeedList3HList hot = (HolderFeedList3HList) holderOf(boy.rListView, "79");
        int firstBook = block(feed("2"), "79").books.get(0);
        assertEquals(server.state.data.book(firstBook).name, text(hot.ll_book_content.getChildAt(0), jb.activity.mbook.R.id.tv_feed_book_name1));

        hot.ll_book_content.getChildAt(0).findViewById(jb.activity.mbook.R.id.ll_book_1).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(firstBook, started.getIntExtra("bookid", -1));
    }

    @Test
    public void cachedFeedStillShowsWithTheServerStopped() throws Exception {
        BookCenterFragment first = (BookCenterFragment) open(new BookCenterFragment()).getSupportFragmentManager().getFragments().get(0);
        BoutiqueFragment loaded = page(first, BoutiqueFragment.class);
        waitFor(() -> loaded.loaded);
        server.stop();

        BookCenterFragment second = (BookCenterFragment) open(new BookCenterFragment()).getSupportFragmentManager().getFragments().get(0);
        BoutiqueFragment cached = page(second, BoutiqueFragment.class);
        waitFor(() -> "推荐失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(blockIds(feed("1")), blockIds(cached.adapter.getItems()));
        assertTrue(holderOf(cached.rListView, "77") instanceof HolderBookList1);
    }

    @Test
    public void listenTabShowsTheListenFeed() throws Exception {
        Host host = open(new FeedListenFragment());
        FeedListenFragment listen = (FeedListenFragment) host.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> listen.loaded);
        assertEquals(blockIds(feed("7")), blockIds(listen.adapter.getItems()));
        assertEquals("听书", listen.mTopview.getCenterTitle().getText().toString());
        HolderListenBookList1 hot = (HolderListenBookList1) holderOf(listen.rListView, "89");
        assertEquals(server.state.data.book(block(feed("7"), "89").books.get(0)).name,
                text(hot.ll_feed_item_booklist1_content.getChildAt(0), jb.activity.mbook.R.id.tv_feed_book_name));
    }

    @Test
    public void customFeedPageShowsTheFeedOfItsType() throws Exception {
        Host from = Robolectric.buildActivity(Host.class).setup().get();
        FeedCustomActivity.launch("2", from);
        Intent launched = shadowOf(from).getNextStartedActivity();
        FeedCustomActivity page = Robolectric.buildActivity(FeedCustomActivity.class, launched).setup().get();
        waitFor(() -> blockIds(page.adapter.getItems()).equals(blockIds(feed("2"))));
        assertEquals("男生", page.mTopview.getCenterTitle().getText().toString());
    }

    @Test
    public void freeListenPageShowsItsFeedWithTheWeeklyNote() throws Exception {
        ListenFreeActivity page = Robolectric.buildActivity(ListenFreeActivity.class).setup().get();
        RecyclerView list = page.findViewById(jb.activity.mbook.R.id.lv_feed_content);
        waitFor(() -> blockIds(((FeedAdapter) list.getAdapter()).getItems()).equals(blockIds(feed("8"))));
        HolderFeedList3HListen free = (HolderFeedList3HListen) holderOf(list, "91");
        assertEquals("每周一、周五12:00更新", free.tv_feed_item3h_sub_title.getText().toString());
    }

    private Host open(Fragment tab) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        idle();
        return host;
    }

    private static <T extends Fragment> T page(BookCenterFragment center, Class<T> type) {
        for (Fragment f : center.getChildFragmentManager().getFragments()) {
            if (f.getClass() == type) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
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

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
