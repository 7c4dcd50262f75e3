package jb.activity.mbook.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Sizes on the device's screen. The conversions without a Context use the system display
 * metrics.
 */
public class DisplayUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }
}
