package jb.activity.mbook.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The night mask: a dark see-through view laid over a whole screen, shown only while the
 * device is in night mode. A screen makes the view once and hands it in on create (refresh
 * false, which lays it over the screen) and again whenever its theme or content is restored
 * (refresh true, which brings it back on top).
 */
public class StatusBarUtil {

    public static boolean isNightMode(Context context) {
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    public static void applyMask(Activity activity, View mask, boolean refresh) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (mask.getParent() == null) {
            decor.addView(mask, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (refresh) {
            mask.bringToFront();
        }
        mask.setVisibility(isNightMode(activity) ? View.VISIBLE : View.GONE);
    }

    public static void applyOverlay(Activity activity, View overlay, boolean refresh) {
        applyMask(activity, overlay, refresh);
    }

    public static void setStatusBarView(Activity activity, View view, boolean refresh) {
        applyMask(activity, view, refresh);
    }

    public static void restoreMask(Activity activity, View mask) {
        applyMask(activity, mask, true);
    }
}
