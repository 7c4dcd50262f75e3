package jb.activity.mbook.ui;

import static jb.activity.mbook.TestSupport.idle;
import static jb.activity.mbook.TestSupport.idleFor;
import static jb.activity.mbook.TestSupport.nextStarted;
import static jb.activity.mbook.TestSupport.started;
import static jb.activity.mbook.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.provider.OpenableColumns;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.File;

import com.norrobex.download.DownloadManager;
import com.norrobex.download.DownloadTask;

import jb.activity.mbook.R;
import jb.activity.mbook.ServerTest;
import jb.activity.mbook.TestSupport;
import jb.activity.mbook.ui.dialog.GGVersionDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


/**
 * The main screen against the stand-in server: the tab an intent asks for, Back, and the update
 * check that offers the server's newer version, downloads it and hands it to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class BookMainActivityTest extends ServerTest {


    /** The page of that tab is up and every other one is hidden. */
    private static void assertTab(BookMainActivity main, int index) {
        for (int i = 0; i < 5; i++) {
            Fragment page = main.getSupportFragmentManager().findFragmentByTag("tab_fragment_index_new" + i);
            boolean shown = page != null && page.isAdded() && !page.isHidden();
            assertEquals("tab " + i, i == index, shown);
        }
    }

    @Test
    public void intentsChooseTheTabAndBackReturnsToTheShelf() {
        TestSupport.clearReadingHistory();
        Intent launch = started(context -> BookMainActivity.launch(context, 2));
        ActivityController<BookMainActivity> controller = Robolectric.buildActivity(BookMainActivity.class, launch).setup();
        BookMainActivity main = controller.get();
        assertTab(main, 2);

        // brought back to the front: side 3 is the account tab
        controller.newIntent(new Intent(main, BookMainActivity.class).putExtra("bookFragment_side", 3));
        assertTab(main, 4);

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTab(main, 0);
    }

    @Test
    public void aNewerVersionIsOfferedAndItsOkDownloadsAndInstallsIt() throws Exception {
        BookMainActivity main = Robolectric.buildActivity(BookMainActivity.class).setup().get();
        // the check starts two seconds after the main screen
        idleFor(2000);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("update") != null);
        GGVersionDialog dialog = (GGVersionDialog) main.getSupportFragmentManager().findFragmentByTag("update");
        idle();
        TextView header = dialog.getDialog().findViewById(R.id.update_tv_header);
        assertEquals("2.0.0版本更新内容", header.getText().toString());

        dialog.getDialog().findViewById(R.id.update_tv_ok).performClick();
        String url = server.url() + "download/norrobex-2.0.0.apk";
        waitFor(() -> DownloadManager.getInstance().getTask(url) != null
                && DownloadManager.getInstance().getTask(url).getState() == DownloadTask.STATE_DONE);
        assertNotNull(DownloadManager.getInstance().getTask(url).getFile());
        assertTrue(DownloadManager.getInstance().getTask(url).getFile().length() > 0);

        // the finished package goes to Android's installer, which reads it through the app's FileProvider
        Intent install = nextStarted(main, 0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = DownloadManager.getInstance().getTask(url).getFile();
        try (Cursor c = main.getContentResolver().query(install.getData(), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(apk.getName(), c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(apk.length(), c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }
    }
}
