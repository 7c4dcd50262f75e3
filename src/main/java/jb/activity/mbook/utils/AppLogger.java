package jb.activity.mbook.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Backgrounds for the labels of a book: each label text always gets the same colour from a
 * small palette, so one label looks alike on every page.
 */
public class AppLogger {
    private static final int[] LABEL_COLORS = {
            0xFFE8554E, 0xFF4A90E2, 0xFF50B86C, 0xFFF5A623, 0xFF9B59B6, 0xFF1ABC9C};

    private static AppLogger instance;

    public static synchronized AppLogger getInstance() {
        if (instance == null) {
            instance = new AppLogger();
        }
        return instance;
    }

    public Drawable getLabelBackground(String label) {
        int index = label == null ? 0 : (label.hashCode() & 0x7fffffff) % LABEL_COLORS.length;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(LABEL_COLORS[index]);
        drawable.setCornerRadius(DisplayUtils.dpToPx(12));
        return drawable;
    }
}
