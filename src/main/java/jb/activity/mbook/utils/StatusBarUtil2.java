package jb.activity.mbook.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lets a screen draw under a see-through status bar, and moves its top bar's content down by
 * the status bar's height so the titles stay readable below it. The top bar grows by the same
 * amount when it has a fixed height.
 */
public class StatusBarUtil2 {

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void fitStatusBar(Activity activity, View topView) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);

        int height = getStatusBarHeight(activity);
        topView.setPadding(topView.getPaddingLeft(), topView.getPaddingTop() + height,
                topView.getPaddingRight(), topView.getPaddingBottom());
        ViewGroup.LayoutParams params = topView.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += height;
            topView.setLayoutParams(params);
        }
    }

    public static void adaptStatusBar(Activity activity, View topView) {
        fitStatusBar(activity, topView);
    }

    public static void applyStatusBar(Activity activity, View topView) {
        fitStatusBar(activity, topView);
    }

    public static void fitTopView(Activity activity, View topView) {
        fitStatusBar(activity, topView);
    }

    public static void adjustTopView(Activity activity, View topView) {
        fitStatusBar(activity, topView);
    }
}
