package jb.activity.mbook.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norrobex.download.DownloadManager;
import com.norrobex.download.DownloadTask;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import jb.activity.mbook.R;
import jb.activity.mbook.ui.dialog.GGVersionDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.server.StubServer;

/**
 * The main screen against the stand-in server: the tab an intent asks for, Back, and the update
 * check that offers the server's newer version and downloads it.
 */
@RunWith(RobolectricTestRunner.class)
public class BookMainActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer().start(0);
        System.setProperty("mbook.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("mbook.server");
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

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
        BookMainActivity.launch(RuntimeEnvironment.getApplication(), 2);
        Intent launch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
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
    public void aNewerVersionIsOfferedAndItsOkDownloadsIt() throws Exception {
        BookMainActivity main = Robolectric.buildActivity(BookMainActivity.class).setup().get();
        // the check starts two seconds after the main screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("update") != null);
        GGVersionDialog dialog = (GGVersionDialog) main.getSupportFragmentManager().findFragmentByTag("update");
        shadowOf(Looper.getMainLooper()).idle();
        TextView header = dialog.getDialog().findViewById(R.id.update_tv_header);
        assertEquals("2.0.0版本更新内容", header.getText().toString());

        dialog.getDialog().findViewById(R.id.update_tv_ok).performClick();
        String url = server.url() + "download/norrobex-2.0.0.apk";
        waitFor(() -> DownloadManager.getInstance().getTask(url) != null
                && DownloadManager.getInstance().getTask(url).getState() == DownloadTask.STATE_DONE);
        assertNotNull(DownloadManager.getInstance().getTask(url).getFile());
        assertTrue(DownloadManager.getInstance().getTask(url).getFile().length() > 0);
    }
}
