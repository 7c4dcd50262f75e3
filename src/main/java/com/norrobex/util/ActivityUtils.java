package com.norrobex.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ActivityUtils {

	/** Hides the soft keyboard if the activity's focused view holds it. */
	public static void hideKeyboard(Activity activity) {
		View focus = activity.getCurrentFocus();
		if (focus == null) {
			focus = activity.getWindow().getDecorView();
		}
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
	}

	public static void hideSoftInput(Activity activity) {
		hideKeyboard(activity);
	}

	public static void hideSoftKeyboard(Activity activity) {
		hideKeyboard(activity);
	}

	/** Done before a screen finishes, so its keyboard does not stay over the previous one. */
	public static void beforeFinish(Activity activity) {
		hideKeyboard(activity);
	}

	public static boolean checkPermission(String permission, Activity activity) {
		return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
	}

	/** The time text parsed with format, or null when it does not match. */
	public static Calendar parseCalendar(String text, String format) {
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(new SimpleDateFormat(format).parse(text));
			return calendar;
		} catch (ParseException e) {
			return null;
		}
	}
}
