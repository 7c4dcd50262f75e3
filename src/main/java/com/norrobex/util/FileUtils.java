package com.norrobex.util;

import android.text.TextUtils;

import com.norrobex.AppConfig;

import java.io.File;

import jb.activity.mbook.business.image.ImageLoader;

/**
 * Where a cover is kept on the device once the ImageLoader has fetched it into AppConfig.COVER_DIR.
 */
public class FileUtils {
	/** The local file of the cover at url when it is cached, else url itself. */
	public static String getCachedCoverPath(String url) {
		if (TextUtils.isEmpty(url)) {
			return url;
		}
		File file = ImageLoader.getCacheFile(AppConfig.COVER_DIR, url);
		return file.exists() ? file.getPath() : url;
	}

	public static String getImagePath(String cover) {
		return getCachedCoverPath(cover);
	}
}
