package com.norrobex.util;

import android.content.Context;

/**
 * Picks the image URL to load for this screen.
 */
public class ImageUrlPicker {
	/** Screens at least this many pixels wide get the HD image. */
	private static final int HD_MIN_WIDTH = 720;

	/** hd on a wide screen when it is given, else normal. */
	public static String pick(Context context, String hd, String normal) {
		if (hd != null && hd.length() > 0
				&& context.getResources().getDisplayMetrics().widthPixels >= HD_MIN_WIDTH) {
			return hd;
		}
		return normal;
	}
}
