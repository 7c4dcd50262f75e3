package com.norrobex.fragment;

import static jb.activity.mbook.TestSupport.idle;
import static jb.activity.mbook.TestSupport.layout;
import static jb.activity.mbook.TestSupport.mainTab;
import static jb.activity.mbook.TestSupport.nextStarted;
import static jb.activity.mbook.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrobex.recharge.RechargeActivity;
import com.norrobex.record.BookRecord;
import com.norrobex.record.BookRecordManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import jb.activity.mbook.R;
import jb.activity.mbook.ServerTest;
import jb.activity.mbook.TestSupport;
import jb.activity.mbook.ui.ListenPlayActivity;
import jb.activity.mbook.ui.PureWeb;
import jb.activity.mbook.ui.dialog.ShelfAddBookDialog;

/**
 * The shelf tab of the main screen against the stand-in server: empty, then two books listed with
 * what the server says of them, one opened, one shared, one deleted through batch edit.
 */
@RunWith(RobolectricTestRunner.class)
public class BookShelfFragmentTest extends ServerTest {

    /** The laid-out item view whose book name (or mission tile's title) is name. */
    private static View item(RecyclerView list, String name) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.bsBookName);
            title = title != null ? title : list.getChildAt(i).findViewById(R.id.title);
            if (title != null && name.equals(title.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void listsOpensAndBatchDeletesBooks() throws Exception {
        BookRecordManager records = BookRecordManager.getInstance();
        final BookShelfFragment fragment = mainTab(0, BookShelfFragment.class);
        final Activity activity = fragment.getActivity();
        final RecyclerView list = fragment.getView().findViewById(R.id.rv_book_shelf);
        final TextView banner = fragment.getView().findViewById(R.id.shelf_banner_title);

        // No books: the two mission tiles and the add-book tile, which opens the add dialog; the
        // server's banner and the mission bar show.
        waitFor(() -> "每日签到".equals(banner.getText().toString()));
        // a tap on the banner opens its page at the server's address, which answers with the page
        fragment.bannerView.performClick();
        String page = nextStarted(activity, 0).getStringExtra(RechargeActivity.EXTRA_URL);
        assertEquals(server.url() + "webApp/sign.html", page);
        HttpURLConnection get = (HttpURLConnection) new URL(page).openConnection();
        assertTrue(get.getContentType().startsWith("text/html"));
        assertTrue(new String(get.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("<title>每日签到</title>"));
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.rlly_mission).getVisibility());
        assertEquals(2, fragment.getBookCount());
        assertEquals(3, list.getAdapter().getItemCount());
        layout(list);
        list.getChildAt(2).performClick();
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
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_share).performClick();
        Intent send = nextStarted(activity, 0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("《星河剑主》"));

        fragment.getView().findViewById(R.id.shelf_top_edit).performClick();
        item(list, "星河剑主").performClick();
        activity.findViewById(R.id.batch_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_ok).performClick();
        waitFor(() -> fragment.getBookCount() == 3);
        assertTrue(item(list, "星河剑主（有声版）") != null);
        assertEquals(1, records.getRecords().size());
    }

    @Test
    public void theGuideTileOpensTheGuideAndStaysGoneOnceDeleted() throws Exception {
        BookShelfFragment fragment = mainTab(0, BookShelfFragment.class);
        final RecyclerView list = fragment.getView().findViewById(R.id.rv_book_shelf);
        waitFor(() -> item(list, "新手指南") != null);
        item(list, "新手指南").performClick();
        Intent web = nextStarted(fragment.getActivity(), 0);
        assertEquals(PureWeb.class.getName(), web.getComponent().getClassName());
        assertEquals(server.url() + "webApp/guidefornu/index.html", web.getStringExtra("pure_html_url"));

        item(list, "新手指南").performLongClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_ok).performClick();
        waitFor(() -> item(list, "新手指南") == null);

        // The main screen started anew keeps it off; the task centre's tile stays.
        final RecyclerView again = mainTab(0, BookShelfFragment.class).getView().findViewById(R.id.rv_book_shelf);
        waitFor(() -> item(again, "任务中心") != null);
        assertNull(item(again, "新手指南"));
    }
}
