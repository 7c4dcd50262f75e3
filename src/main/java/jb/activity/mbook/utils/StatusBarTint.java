package jb.activity.mbook.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.WindowManager;

/**
 * Colours the status bar: StatusBarTint.with(activity).setDrawable(d).apply(). The bar takes
 * the colour of a colour drawable.
 */
public class StatusBarTint {
    private final Activity activity;
    private Drawable drawable;

    private StatusBarTint(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarTint with(Activity activity) {
        return new StatusBarTint(activity);
    }

    public StatusBarTint setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public void apply() {
        if (drawable instanceof ColorDrawable) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(((ColorDrawable) drawable).getColor());
        }
    }

    /** Lays the window out again so the new status bar shows. */
    public static void refresh(Activity activity) {
        activity.getWindow().getDecorView().requestApplyInsets();
    }
}
