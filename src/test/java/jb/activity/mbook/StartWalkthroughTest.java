package jb.activity.mbook;

import static jb.activity.mbook.TestSupport.idle;
import static jb.activity.mbook.TestSupport.idleFor;
import static jb.activity.mbook.TestSupport.nextStarted;
import static jb.activity.mbook.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.norrobex.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import jb.activity.mbook.ui.BookMainActivity;
import jb.activity.mbook.ui.guide.UserLabelActivity;
import jb.activity.mbook.utils.MissionPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StubState;

/**
 * The start, as README runs it (mvn -B test -Dtest=StartWalkthroughTest): the stand-in server
 * runs, mbook.server points the app at it, the manifest's launcher starts as Android would start
 * it, with its permissions granted, and a first run walks to the label screen, picks two labels,
 * which sign a new reader in and are uploaded, and goes on to the main screen. Each screen reached
 * is drawn to target/screens/N-Screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartWalkthroughTest extends ServerTest {

    private int shots;

    @Test
    public void firstRunFromTheLauncherToTheMainScreen() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals("one launcher activity", 1, found.size());
        launcher.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Activity screen = start(launcher);
        snap(screen);
        // set-up runs on the io thread, then the label screen follows two seconds later
        Intent toLabels = nextStarted(screen, 500);
        assertEquals(0, toLabels.getIntExtra("from", -1));
        assertTrue(screen.isFinishing());
        screen = start(toLabels);
        assertEquals(UserLabelActivity.class, screen.getClass());
        View button = screen.findViewById(R.id.bt_select);
        assertFalse(button.isSelected());
        // 游戏竞技 of the boys' section (FtypeId 8) and 穿越时空 of the girls' section (31)
        LinearLayout sections = screen.findViewById(R.id.label_content);
        clickLabel(sections.getChildAt(0), 3);
        clickLabel(sections.getChildAt(1), 2);
        assertTrue(button.isSelected());
        idle();
        snap(screen);
        button.performClick();
        Activity labels = screen;
        screen = start(nextStarted(screen, 20));
        assertEquals(BookMainActivity.class, screen.getClass());
        String ggid = AppConfig.getGgid();
        StubState.User reader = server.state.byGgid(ggid);
        assertNotNull("signed in as a reader the server knows", reader);
        assertEquals("8,31", MissionPrefs.getString(labels, "lab_" + ggid));
        waitFor(20, () -> !reader.labels.isEmpty());
        assertEquals(new HashSet<>(Arrays.asList("8", "31")), reader.labels);
        assertTrue(((BookMainActivity) screen).getDrawerLayout().isShown());
        assertEquals(ggid, AppConfig.getUserId());
        // let the tab's first answers arrive
        for (int i = 0; i < 50; i++) {
            idleFor(40);
            Thread.sleep(20);
        }
        snap(screen);
    }

    /** Starts the activity an intent names, as Android would. */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static void clickLabel(View section, int position) {
        RecyclerView list = section.findViewById(R.id.recycle_view);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.lable_bg_lo).performClick();
    }

    private void snap(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens", (++shots) + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
    }
}
