package com.norrobex.startup;

import android.content.Context;

import jb.activity.mbook.ad.GDTAdUtil;
import jb.activity.mbook.storage.StorageHelper;

/**
 * What the start screen sets up, off the main thread, once the permissions are granted: the
 * folders the app writes to and the ad SDK.
 */
public class AppInitializer {

	public void init(Context context) {
		StorageHelper.initStorage(context);
		GDTAdUtil.init(context);
	}
}
