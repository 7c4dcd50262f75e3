package com.norrobex.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * The screen's size and density in pixels, read from the system display metrics.
 */
public class ScreenUtil {
	public static float density;
	public static int screenWidth;
	public static int screenHeight;

	static {
		DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
		density = dm.density;
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	public static int dp2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * The pixel size of a text of sp scaled pixels at the context's font scale.
	 */
	public static int setFontSize(Context context, float sp) {
		return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}
}
