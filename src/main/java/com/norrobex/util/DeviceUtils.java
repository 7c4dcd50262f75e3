package com.norrobex.util;

import android.content.Context;

import com.norrobex.AppConfig;

import jb.activity.mbook.utils.PhoneUtils;

public class DeviceUtils {
	/** The app's channel as a number; 0 for a channel named by a word. */
	public static int getChannelId(Context context) {
		String channel = AppConfig.getChannel();
		return PhoneUtils.isValidId(channel) ? Integer.parseInt(channel) : 0;
	}
}
