package com.norrobex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norrobex.record.BookRecord;
import com.norrobex.record.BookRecordManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import jb.activity.mbook.R;
import jb.activity.mbook.ui.BookMainActivity;
import jb.activity.mbook.ui.ListenPlayActivity;
import jb.activity.mbook.ui.dialog.ShelfAddBookDialog;
import stub.server.StubServer;

/**
 * The shelf tab of the main screen against the stand-in server: empty, then two books listed with
 * what the server says of them, one opened, one shared, one deleted through batch edit.
 */
@RunWith(RobolectricTestRunner.class)
public class BookShelfFragmentTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer().start(0);
        System.setProperty("mbook.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** The laid-out item view whose book name is name. */
    private static View item(RecyclerView list, String name) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.bsBookName);
            if (title != null && name.equals(title.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void listsOpensAndBatchDeletesBooks() throws Exception {
        BookRecordManager records = BookRecordManager.getInstance();
        for (BookRecord record : records.getRecords()) {
            records.deleteRecord(record.id);
        }
        BookMainActivity activity = Robolectric.buildActivity(BookMainActivity.class,
                new Intent().putExtra("position", 0)).setup().get();
        BookShelfFragment shelf = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BookShelfFragment) shelf = (BookShelfFragment) f;
        }
        final BookShelfFragment fragment = shelf;
        final RecyclerView list = fragment.getView().findViewById(R.id.rv_book_shelf);
        final TextView banner = fragment.getView().findViewById(R.id.shelf_banner_title);

        // No books: only the add-book tile, which opens the add dialog; the server's banner and the
        // mission bar show.
        waitFor(() -> "每日签到".equals(banner.getText().toString()));
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.rlly_mission).getVisibility());
        assertEquals(0, fragment.getBookCount());
        assertEquals(1, list.getAdapter().getItemCount());
        layout(list);
        list.getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShelfAddBookDialog);
        ShadowDialog.getLatestDialog().dismiss();

        records.addRecord(1001, "星河剑主", "", BookRecord.TYPE_ONLINE);
        records.addRecord(2001, "星河剑主（有声版）", "", BookRecord.TYPE_LISTEN);
        fragment.loadData();
        // Both listed, with the chapters left as the server counts them (3 each).
        waitFor(() -> item(list, "星河剑主") != null && item(list, "星河剑主（有声版）") != null
                && ((TextView) item(list, "星河剑主").findViewById(R.id.bsProgress)).getText().toString().equals("未读3章"));

        item(list, "星河剑主（有声版）").performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListenPlayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2001, started.getIntExtra("bookId", 0));

        // A long press offers share: the server's text for the book goes to the chooser.
        item(list, "星河剑主").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_share).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("《星河剑主》"));

        fragment.getView().findViewById(R.id.shelf_top_edit).performClick();
        item(list, "星河剑主").performClick();
        activity.findViewById(R.id.batch_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_ok).performClick();
        waitFor(() -> fragment.getBookCount() == 1);
        assertTrue(item(list, "星河剑主（有声版）") != null);
        assertEquals(1, records.getRecords().size());
    }
}
