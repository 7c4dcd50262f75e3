package jb.activity.mbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norrobex.record.BookRecord;
import com.norrobex.record.BookRecordManager;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import jb.activity.mbook.ui.BookMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** What the Robolectric tests share: the stand-in server, the main looper, the screens the program opens. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Names a free loopback address in mbook.server, which NorroBexApplication.onCreate reads when each
     * test's application starts: call it in @BeforeClass, then {@link #startServer()} in @Before.
     */
    public static void nameServer() throws IOException {
        try (ServerSocket free = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            System.setProperty("mbook.server", "http://127.0.0.1:" + free.getLocalPort() + "/");
        }
    }

    /** A new stand-in server, with the data file's first state, at the address mbook.server names. */
    public static StubServer startServer() throws IOException {
        return new StubServer().start(URI.create(System.getProperty("mbook.server")).getPort());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper with its clock moved on by ms. */
    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Clicks the view and runs what the click queued (among it ButterKnife's re-enabling of clicks, which is global). */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Runs the main looper until done holds; replies come from io threads meanwhile. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        waitFor(0, done);
    }

    /** Runs the main looper, its clock moved on by stepMs each round, until done holds. */
    public static void waitFor(long stepMs, Callable<Boolean> done) throws Exception {
        waitForValue(stepMs, () -> done.call() ? Boolean.TRUE : null);
    }

    /**
     * Runs the main looper (its clock moved on by stepMs each round) until value gives non-null, and
     * returns it; fails after 10 s and 500 rounds.
     */
    public static <T> T waitForValue(long stepMs, Callable<T> value) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        for (int round = 0; ; round++) {
            T v = value.call();
            if (v != null) {
                return v;
            }
            if (round >= 500 && System.currentTimeMillis() > end) {
                fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            idleFor(stepMs);
            Thread.sleep(10);
        }
    }

    /** The next screen that from starts, once it starts it (the main looper's clock moved on by stepMs meanwhile). */
    public static Intent nextStarted(Activity from, long stepMs) throws Exception {
        waitFor(stepMs, () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The intent that launcher starts from the application (a program's own launch method). */
    public static Intent started(Consumer<Context> launcher) {
        Intent[] started = new Intent[1];
        launcher.accept(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public void startActivity(Intent intent) {
                started[0] = intent;
            }

            @Override
            public void startActivity(Intent intent, Bundle options) {
                started[0] = intent;
            }
        });
        assertNotNull("nothing started", started[0]);
        return started[0];
    }

    /** The screen that launcher starts, created, started and resumed. */
    public static <T extends Activity> T open(Class<T> type, Consumer<Context> launcher) {
        Intent intent = started(launcher);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Empties the reading history, which the record store keeps from test to test and which makes the
     * main screen open on its second tab whatever tab it is asked for.
     */
    public static void clearReadingHistory() {
        BookRecordManager records = BookRecordManager.getInstance();
        for (BookRecord record : records.getRecords()) {
            records.deleteRecord(record.id);
        }
    }

    /**
     * The main screen as BookMainActivity.launch(context, position) opens it with no reading history,
     * and the tab page it shows.
     */
    public static <T extends Fragment> T mainTab(int position, Class<T> type) {
        clearReadingHistory();
        BookMainActivity main = open(BookMainActivity.class, context -> BookMainActivity.launch(context, position));
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** A slow finger drag upwards on the view, released without a fling: its scroll comes to rest. */
    public static void drag(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 100, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 100, 300, 0));
        idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Measures and lays out a list as on a 1080 x 1920 screen, so that its rows exist. */
    public static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
