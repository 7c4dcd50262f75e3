package com.norrobex;

import static jb.activity.mbook.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.TextView;

import com.norrobex.help.HelpFeedbackActivity;
import com.norrobex.view.dialog.DialogCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.R;

/**
 * The popup dialog of showPopDialog, on the feedback screen that shows it: the left button reports
 * id 1 and the right one id 2, each with its action, to the callback under the dialog's id;
 * cancelling reaches the callback too.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    private final List<String> events = new ArrayList<>();
    private final DialogCallback callback = new DialogCallback() {
        @Override
        public void onDialogResult(DialogInterface dialog, int which, int id, String text) {
            events.add(which + ":" + id + ":" + text);
            dialog.cancel();
        }

        @Override
        public Object onInputResult(String text) {
            return null;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            events.add("cancel");
        }

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            return false;
        }
    };

    private Dialog show(BaseActivity<?> screen, String left, String right) {
        screen.showPopDialog(callback, -2023, null, "msg", "title", left, right, "local://l", "local://r");
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void buttonsReportTheirIdAndAction() {
        BaseActivity<?> screen = Robolectric.buildActivity(HelpFeedbackActivity.class).setup().get();

        Dialog dialog = show(screen, "left", "right");
        assertEquals("msg", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        dialog.findViewById(R.id.dialog_right).performClick();
        idle();
        assertFalse(dialog.isShowing());

        show(screen, "left", "right").findViewById(R.id.dialog_left).performClick();
        idle();
        assertEquals("[-2023:2:local://r, cancel, -2023:1:local://l, cancel]", events.toString());
    }

    @Test
    public void missingButtonTextHidesTheButton() {
        BaseActivity<?> screen = Robolectric.buildActivity(HelpFeedbackActivity.class).setup().get();

        Dialog dialog = show(screen, "left", null);
        assertTrue(dialog.findViewById(R.id.dialog_left).isShown());
        assertFalse(dialog.findViewById(R.id.dialog_right).isShown());
    }
}
