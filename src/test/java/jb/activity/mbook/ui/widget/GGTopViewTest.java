package jb.activity.mbook.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jb.activity.mbook.R;
import jb.activity.mbook.ui.user.ForgetPwdActivity;

/**
 * A screen built on GGBaseActivity shows its title in its GGTopView, and the bar's back button
 * finishes it.
 */
@RunWith(RobolectricTestRunner.class)
public class GGTopViewTest {

    @Test
    public void showsTitleAndBackFinishes() {
        ForgetPwdActivity activity = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        GGTopView topView = (GGTopView) activity.findViewById(R.id.topView);

        assertTrue(topView.getCenterTitle().isShown());
        assertEquals(activity.getString(R.string.personitem7), topView.getCenterTitle().getText().toString());
        assertFalse(activity.isFinishing());

        topView.getBackView().performClick();
        assertTrue(activity.isFinishing());
    }
}
