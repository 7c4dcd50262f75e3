package com.norrobex.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.telephony.SmsManager;

import com.norrobex.ProtocolHost;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Reads the parameters of a link such as "local://sms?to=1&content=x" or "funid=4300&name=x".
 * A parameter is a key=value pair that starts the string or follows '?', '&' or ';', and its
 * value runs to the next '&'. A missing parameter reads as "" (or 0, or the given default).
 */
public class UrlParams {

	/** The protocol link that opens the page with this function id. */
	public static String getUrl(int funid) {
		return "funid=" + funid;
	}

	public static String getStringParam(String url, String key) {
		if (url == null || key == null) {
			return "";
		}
		String name = key + "=";
		int from = 0;
		while (true) {
			int index = url.indexOf(name, from);
			if (index == -1) {
				return "";
			}
			char prev = index == 0 ? '&' : url.charAt(index - 1);
			if (prev == '?' || prev == '&' || prev == ';') {
				int start = index + name.length();
				int end = url.indexOf('&', start);
				return end == -1 ? url.substring(start) : url.substring(start, end);
			}
			from = index + 1;
		}
	}

	public static String getString(String url, String key) {
		return getStringParam(url, key);
	}

	public static String getParam(String url, String key) {
		return getStringParam(url, key);
	}

	public static String getDecodedParam(String url, String key) {
		try {
			return URLDecoder.decode(getStringParam(url, key), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return getStringParam(url, key);
		}
	}

	public static int getIntParam(String url, String key, int defValue) {
		try {
			return Integer.parseInt(getStringParam(url, key).trim());
		} catch (NumberFormatException e) {
			return defValue;
		}
	}

	public static int getIntParam(String url, String key) {
		return getIntParam(url, key, 0);
	}

	public static int getInt(String url, String key) {
		return getIntParam(url, key, 0);
	}

	public static float getFloatParam(String url, String key, float defValue) {
		try {
			return Float.parseFloat(getStringParam(url, key).trim());
		} catch (NumberFormatException e) {
			return defValue;
		}
	}

	/** Opens the link in the browser, or whichever app handles it. */
	public static void openUrl(Activity activity, String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/** Sends content to the number to; sentIntent, when given, is fired once it has gone. */
	public static void sendSms(ProtocolHost host, String to, String content, PendingIntent sentIntent) {
		SmsManager.getDefault().sendTextMessage(to, null, content, sentIntent, null);
	}

	public static boolean hasPermission(Activity activity, String permission) {
		return ActivityUtils.checkPermission(permission, activity);
	}
}
