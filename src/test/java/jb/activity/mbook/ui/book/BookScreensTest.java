package jb.activity.mbook.ui.book;

import static jb.activity.mbook.TestSupport.click;
import static jb.activity.mbook.TestSupport.idleFor;
import static jb.activity.mbook.TestSupport.open;
import static jb.activity.mbook.TestSupport.started;
import static jb.activity.mbook.TestSupport.text;
import static jb.activity.mbook.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jb.storage.ChapterFiles;
import com.norrobex.AppConfig;
import com.norrobex.bookshelf.BookShelfItem;
import com.norrobex.bookshelf.BookShelfManager;
import com.norrobex.net.ProtocolManager;
import com.norrobex.readpage.BookReadActivity;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import jb.activity.mbook.R;
import jb.activity.mbook.ServerTest;
import jb.activity.mbook.TestSupport;
import jb.activity.mbook.ui.user.MyReadExperienceActivity;
import stub.server.StubData;
import stub.server.StubState;

/**
 * Book detail, chapter list and reader against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class BookScreensTest extends ServerTest {
    private StubData.Book book;

    @Before
    public void setUp() throws Exception {
        book = server.state.data.book(1001);
        AppConfig.setGgid("");
    }

    private static BookDetailActivity openDetail(int bookId) {
        return open(BookDetailActivity.class, context -> BookDetailActivity.open(context, bookId));
    }

    @Test
    public void detailShowsTheBookFromTheServer() throws Exception {
        final BookDetailActivity detail = openDetail(book.id);
        final View root = detail.getWindow().getDecorView();
        waitFor(() -> book.name.equals(text(root, R.id.tv_book_name)));
        assertEquals(book.author, text(root, R.id.tv_book_author));
        assertTrue(text(root, R.id.tv_content).startsWith(book.intro));
        assertTrue(text(root, R.id.tv_content).endsWith("来源：" + book.source));
        // the related books, each a RecommendBookView
        final ViewGroup related = root.findViewById(R.id.ll_recommend_list);
        waitFor(() -> related.getChildCount() > 0);
        assertFalse(text(related.getChildAt(0), R.id.recommend_book_name).isEmpty());
    }

    @Test
    public void detailOfABookWithoutACoverShowsTheRest() throws Exception {
        book.cover = null; // the server sends no imageSrc
        final View root = openDetail(book.id).getWindow().getDecorView();
        waitFor(() -> book.name.equals(text(root, R.id.tv_book_name)));
        assertEquals(book.author, text(root, R.id.tv_book_author));
        assertTrue(text(root, R.id.tv_content).startsWith(book.intro));
    }

    @Test
    public void addToShelfPutsTheBookOnTheShelf() throws Exception {
        BookDetailActivity detail = openDetail(book.id);
        final View root = detail.getWindow().getDecorView();
        waitFor(() -> book.name.equals(text(root, R.id.tv_book_name)));
        click(root.findViewById(R.id.btn_add_shelf));
        boolean found = false;
        for (BookShelfItem item : BookShelfManager.getInstance().getBooks()) {
            found |= item.getBookId() == book.id;
        }
        assertTrue(found);
        assertEquals(detail.getString(R.string.bookintroductionview_6), text(root, R.id.btn_add_shelf));
    }

    @Test
    public void downloadKeepsTheChaptersThatCanBeRead() throws Exception {
        BookDetailActivity detail = openDetail(book.id);
        final View root = detail.getWindow().getDecorView();
        waitFor(() -> book.name.equals(text(root, R.id.tv_book_name)));
        click(root.findViewById(R.id.btn_download));
        final StubData.Chapter first = book.chapters.get(0);
        final java.io.File file = ChapterFiles.getChapterFile(book.id, first.id);
        // every chapter's request has been answered once the page protocol's client is idle
        OkHttpClient protocol = ReflectionHelpers.getField(ProtocolManager.getInstance(), "client");
        waitFor(() -> file.exists() && first.content.equals(new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8"))
                && protocol.dispatcher().runningCallsCount() == 0);
        StubData.Chapter paid = book.chapters.get(2);
        assertTrue(paid.price > 0);
        assertFalse(ChapterFiles.getChapterFile(book.id, paid.id).exists());
    }

    @Test
    public void unknownBookShowsTheServersError() throws Exception {
        BookDetailActivity detail = openDetail(424242);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("书籍不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(detail.getWindow().getDecorView(), R.id.tv_book_name));
    }

    @Test
    public void chapterListInOrderAndReversedAndOpensChapterTwo() throws Exception {
        BookMenuActivity menu = open(BookMenuActivity.class, context -> BookMenuActivity.start(context, book.id, book.name));
        final ListView list = menu.findViewById(R.id.list_view);
        final int n = book.chapters.size();
        waitFor(() -> list.getAdapter().getCount() == n);
        for (int i = 0; i < n; i++) {
            assertEquals(book.chapters.get(i).name, ((com.norrobex.bookdir.ChapterItem) list.getAdapter().getItem(i)).name);
        }

        menu.findViewById(R.id.tv_order).performClick();
        for (int i = 0; i < n; i++) {
            assertEquals(book.chapters.get(n - 1 - i).name, ((com.norrobex.bookdir.ChapterItem) list.getAdapter().getItem(i)).name);
        }
        menu.findViewById(R.id.tv_order).performClick();

        // tapping chapter 2 opens the reader on chapter 2's text
        list.performItemClick(null, 1, 1);
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(BookReadActivity.class.getName(), started.getComponent().getClassName());
        final BookReadActivity reader = Robolectric.buildActivity(BookReadActivity.class, started).setup().get();
        final StubData.Chapter second = book.chapters.get(1);
        waitFor(() -> second.content.equals(text(reader.getWindow().getDecorView(), R.id.tv_read_content)));
        assertEquals(second.name, text(reader.getWindow().getDecorView(), R.id.tv_read_title));
        assertFalse(reader.isFinishing());
    }

    @Test
    public void chapterListOfAnUnknownBookTakesTheLoadingDialogDown() throws Exception {
        BookMenuActivity menu = open(BookMenuActivity.class, context -> BookMenuActivity.start(context, 424242, "x"));
        final Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        assertEquals(0, ((ListView) menu.findViewById(R.id.list_view)).getAdapter().getCount());
    }

    @Test
    public void readingAChapterForAWhileRaisesTheReadingFigures() throws Exception {
        StubState.User user = server.state.byAccount("reader01");
        AppConfig.setGgid(user.ggid);
        ActivityController<BookReadActivity> reader = Robolectric.buildActivity(BookReadActivity.class, started(context ->
                BookReadActivity.start(context, BookReadActivity.buildOnlineReadUrl(4009, book.id, 0, book.name, book.chapters.get(0).id, 0, -1)))).setup();
        final View page = reader.get().getWindow().getDecorView();
        waitFor(() -> book.chapters.get(0).content.equals(text(page, R.id.tv_read_content)));
        idleFor(3 * 60 * 1000);
        reader.pause();
        waitFor(() -> user.readBooks.contains(String.valueOf(book.id)));

        // the account tab's 我的阅读 page
        final View figures = open(MyReadExperienceActivity.class, context ->
                context.startActivity(new Intent(context, MyReadExperienceActivity.class))).getWindow().getDecorView();
        waitFor(() -> "今日阅读：3分钟".equals(text(figures, R.id.tv_exp_today)));
        assertEquals("累计读书：1本", text(figures, R.id.tv_exp_books));
    }
}
