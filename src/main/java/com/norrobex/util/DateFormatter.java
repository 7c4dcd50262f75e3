package com.norrobex.util;

import android.app.Activity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {
	/** The current time in the given SimpleDateFormat pattern, e.g. "yyyyMMddHHmmss". */
	public static String formatNow(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	public static void hideKeyboard(Activity activity) {
		ActivityUtils.hideKeyboard(activity);
	}
}
