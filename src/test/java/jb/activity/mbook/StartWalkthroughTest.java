package jb.activity.mbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import jb.activity.mbook.ui.BookMainActivity;
import jb.activity.mbook.ui.guide.UserLabelActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StubServer;

/**
 * The start, as README runs it (mvn -B test -Dtest=StartWalkthroughTest): the stand-in server
 * runs, mbook.server points the app at it, the manifest's launcher starts as Android would start
 * it, with its permissions granted, and a first run walks to the label screen, picks two labels and
 * goes on to the main screen. Each screen reached is drawn to target/screens/N-Screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartWalkthroughTest {

    private static StubServer server;
    private int shots;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer().start(0);
        // read by NorroBexApplication.onCreate, which runs before the test
        System.setProperty("mbook.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("mbook.server");
        server.stop();
    }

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
        screen = start(next(screen, Duration.ofMillis(500)));
        assertEquals(UserLabelActivity.class, screen.getClass());
        LinearLayout sections = screen.findViewById(R.id.label_content);
        clickLabel(sections.getChildAt(0), 0);
        clickLabel(sections.getChildAt(1), 0);
        shadowOf(Looper.getMainLooper()).idle();
        snap(screen);
        screen.findViewById(R.id.bt_select).performClick();
        screen = start(next(screen, Duration.ofMillis(20)));
        assertEquals(BookMainActivity.class, screen.getClass());
        // let the tab's first answers arrive
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            Thread.sleep(20);
        }
        snap(screen);
    }

    /** Starts the activity an intent names, as Android would. */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The next screen the activity starts; the main looper runs (its clock by step) meanwhile. */
    private static Intent next(Activity from, Duration step) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(from).peekNextStartedActivity() == null) {
            if (System.currentTimeMillis() > end) {
                fail("no next screen after " + from.getClass().getSimpleName());
            }
            shadowOf(Looper.getMainLooper()).idleFor(step);
            Thread.sleep(20);
        }
        return shadowOf(from).getNextStartedActivity();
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
