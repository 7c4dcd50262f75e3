package jb.activity.mbook.push;

import static jb.activity.mbook.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norrobex.listen.ListenIntroductionActivity;
import com.norrobex.recharge.RechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import jb.activity.mbook.ui.BookMainActivity;
import jb.activity.mbook.ui.book.BookDetailActivity;

/** A push click (MiPushActivity, through the push SDK's stand-in) opens the screen its message names. */
@RunWith(RobolectricTestRunner.class)
public class MiPushActivityTest {

    private static String body(String custom, String extra) {
        return "{\"display_type\":\"notification\",\"msg_id\":\"m1\",\"extra\":{" + extra + "},"
                + "\"body\":{\"title\":\"t\",\"text\":\"x\",\"after_open\":\"go_custom\",\"custom\":\"" + custom + "\"}}";
    }

    /** The screen the push click with this body starts; the click's own screen closes. */
    private static Intent click(String body) {
        ActivityController<MiPushActivity> controller = Robolectric.buildActivity(MiPushActivity.class,
                new Intent().putExtra("body", body)).setup();
        idle();
        assertTrue(controller.get().isFinishing());
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    @Test
    public void eachKindOfPushOpensItsScreen() {
        Intent book = click(body("bookDetail", "\"id\":\"1003\""));
        assertEquals(BookDetailActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(1003, book.getIntExtra("bookid", 0));

        Intent topic = click(body("topic", "\"id\":\"2\""));
        assertEquals(RechargeActivity.class.getName(), topic.getComponent().getClassName());
        assertTrue(topic.getStringExtra(RechargeActivity.EXTRA_URL).contains("specialId=2"));

        Intent web = click(body("url", "\"url\":\"http://127.0.0.1/act.html\""));
        assertEquals(RechargeActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/act.html", web.getStringExtra(RechargeActivity.EXTRA_URL));

        Intent listen = click(body("listenDetail", "\"id\":\"2001\""));
        assertEquals(ListenIntroductionActivity.class.getName(), listen.getComponent().getClassName());
        assertEquals(2001, listen.getIntExtra("bookid", 0));

        Intent shelf = click(body("shelf", ""));
        assertEquals(BookMainActivity.class.getName(), shelf.getComponent().getClassName());
        assertEquals(0, shelf.getIntExtra("position", -1));
    }
}
