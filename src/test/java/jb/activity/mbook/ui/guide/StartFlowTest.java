package jb.activity.mbook.ui.guide;

import static jb.activity.mbook.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;

import com.norrobex.AppConfig;
import com.norrobex.account.AccountManager;

import jb.activity.mbook.ServerTest;
import jb.activity.mbook.TestSupport;
import jb.activity.mbook.ui.BookMainActivity;
import jb.activity.mbook.utils.MissionPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;


/**
 * A later start against the stand-in server: the server's start image, then the main screen. (The
 * first run, to the label screen and on, is StartWalkthroughTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest extends ServerTest {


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

        Intent next = nextStarted(start, 500);
        assertEquals(BookMainActivity.class.getName(), next.getComponent().getClassName());
        // the server's start image (id 1) was shown once
        assertEquals(1, MissionPrefs.getInt(app, "start", "1", 0));
    }

    @Test
    public void closingThePermissionPromptLeavesTheApp() throws Exception {
        GGStartActivity start = Robolectric.buildActivity(GGStartActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertTrue(start.isFinishing());
    }
}
