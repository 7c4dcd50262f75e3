package com.norrobex.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
	public static void show(Context context, String text) {
		showWithDuration(context, text, Toast.LENGTH_SHORT);
	}

	public static void show(Context context, int resId) {
		show(context, context.getString(resId));
	}

	public static void showToast(Context context, String text) {
		show(context, text);
	}

	public static void showToast(Context context, int resId) {
		show(context, resId);
	}

	public static void showWithDuration(Context context, String text, int duration) {
		Toast.makeText(context, text, duration).show();
	}
}
