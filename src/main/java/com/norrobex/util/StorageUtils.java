package com.norrobex.util;

import android.content.Context;

import java.io.File;

import jb.activity.mbook.NorroBexApplication;

public class StorageUtils {
	/**
	 * The app's own folder on external storage (its "files" folder lies under it), or under the
	 * internal data folder when no external storage is mounted.
	 */
	public static String getRootPath() {
		Context context = NorroBexApplication.getContext();
		File files = context.getExternalFilesDir(null);
		if (files == null) {
			files = context.getFilesDir();
		}
		return files.getParent();
	}
}
