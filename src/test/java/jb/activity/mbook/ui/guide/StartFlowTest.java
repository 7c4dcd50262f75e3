package jb.activity.mbook.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.norrobex.AppConfig;
import com.norrobex.account.AccountManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import jb.activity.mbook.R;
import jb.activity.mbook.ui.BookMainActivity;
import jb.activity.mbook.utils.MissionPrefs;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;
import stub.server.StubState;

/**
 * The start against the stand-in server: a first run leads to the label screen, whose picked labels
 * sign a new reader in, are uploaded and open the main screen; a later run shows the server's start
 * image, then the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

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

    /** Runs the main looper (and its clock, by step) until the condition holds; replies come from io threads. */
    static void waitFor(BooleanSupplier condition, Duration step) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(step);
            Thread.sleep(20);
        }
    }

    static Intent nextStarted(Activity activity, Duration step) throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, step);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstRunLeadsToTheLabelScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GGStartActivity start = Robolectric.buildActivity(GGStartActivity.class).setup().get();

        // set-up runs on the io thread, then the label screen follows two seconds later
        Intent next = nextStarted(start, Duration.ofMillis(500));
        assertEquals(UserLabelActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("from", -1));
        assertTrue(start.isFinishing());
    }

    @Test
    public void laterRunShowsTheServersStartImageThenTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // what a first run leaves: the app set up once, a reader signed in, their labels saved
        AppConfig.init(app);
        AppConfig.setGgid("10001");
        AccountManager.getInstance().saveAccount();
        MissionPrefs.putString(app, "lab_10001", "1,27");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GGStartActivity start = Robolectric.buildActivity(GGStartActivity.class).setup().get();

        Intent next = nextStarted(start, Duration.ofMillis(500));
        assertEquals(BookMainActivity.class.getName(), next.getComponent().getClassName());
        // the server's start image (id 1) was shown once
        assertEquals(1, MissionPrefs.getInt(app, "start", "1", 0));
    }

    @Test
    public void pickedLabelsSignInUploadAndOpenTheMainScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserLabelActivity.class).putExtra("from", 0);
        UserLabelActivity labels = Robolectric.buildActivity(UserLabelActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View button = labels.findViewById(R.id.bt_select);
        assertFalse(button.isSelected());

        // the first label of the boys' section (FtypeId 1) and of the girls' section (27)
        LinearLayout sections = labels.findViewById(R.id.label_content);
        clickLabel(sections.getChildAt(0), 0);
        clickLabel(sections.getChildAt(1), 0);
        assertTrue(button.isSelected());
        button.performClick();

        Intent next = nextStarted(labels, Duration.ofMillis(20));
        assertEquals(BookMainActivity.class.getName(), next.getComponent().getClassName());
        String ggid = AppConfig.getGgid();
        StubState.User reader = server.state.byGgid(ggid);
        assertNotNull("signed in as a reader the server knows", reader);
        assertEquals("1,27", MissionPrefs.getString(labels, "lab_" + ggid));
        waitFor(() -> !reader.labels.isEmpty(), Duration.ofMillis(20));
        assertEquals(new HashSet<>(Arrays.asList("1", "27")), reader.labels);

        BookMainActivity main = Robolectric.buildActivity(BookMainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getDrawerLayout().isShown());
        assertEquals(ggid, AppConfig.getUserId());
    }

    private static void clickLabel(View section, int position) {
        RecyclerView list = section.findViewById(R.id.recycle_view);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.lable_bg_lo).performClick();
    }
}
