package jb.activity.mbook.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

public class ImageUtils {
    /**
     * Sets a blurred, darkened copy of bitmap as the view's background. The blur comes from
     * shrinking the image and letting the drawable stretch it back with filtering.
     */
    public static void setBackground(Bitmap bitmap, View view) {
        int width = Math.max(1, bitmap.getWidth() / 16);
        int height = Math.max(1, bitmap.getHeight() / 16);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
        BitmapDrawable drawable = new BitmapDrawable(view.getResources(), small);
        drawable.setFilterBitmap(true);
        drawable.setColorFilter(Color.argb(0x66, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        view.setBackgroundDrawable(drawable);
    }
}
