package com.norrobex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import jb.activity.mbook.NorroBexApplication;
import jb.activity.mbook.business.image.ImageLoader;

/**
 * Bitmaps from the app's assets, and images kept in a folder by the ImageLoader.
 */
public class BitmapCache {
	private static BitmapCache instance;

	public static synchronized BitmapCache getInstance() {
		if (instance == null) {
			instance = new BitmapCache();
		}
		return instance;
	}

	/** The bitmap of an asset file, or null when there is no such asset. */
	public Bitmap loadBitmap(String assetName) {
		try {
			InputStream in = NorroBexApplication.getContext().getAssets().open(assetName);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}

	/** The image of url if it is loaded already, in memory or in its file under dir; else null. */
	public Bitmap getCachedBitmap(String dir, String url) {
		Bitmap bitmap = ImageLoader.getInstance().getCached(url);
		if (bitmap == null) {
			File file = ImageLoader.getCacheFile(dir, url);
			if (file.exists()) {
				bitmap = BitmapFactory.decodeFile(file.getPath());
			}
		}
		return bitmap;
	}

	/** Downloads the image of url into dir in the background; listener may be null. */
	public void fetchBitmap(String dir, String url, ImageLoadListener listener) {
		ImageLoader.getInstance().load(dir, url, listener);
	}
}
