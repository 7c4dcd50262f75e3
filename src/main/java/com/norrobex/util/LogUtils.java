package com.norrobex.util;

import android.util.Log;

/**
 * Logs under the caller's own tag.
 */
public class LogUtils {
	public static void log(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	/** Logs under the tag "Logger". */
	public static class Logger {
		public static void log(String msg) {
			Log.d("Logger", String.valueOf(msg));
		}
	}
}
