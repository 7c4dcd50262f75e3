package com.norrobex.util;

import android.graphics.Bitmap;

/**
 * Told on the main thread when an image asked of the ImageLoader has loaded.
 */
public interface ImageLoadListener {
	/** bitmap is null when the image could not be loaded. */
	void onImageLoaded(Bitmap bitmap, String url);

	/** A detached listener is no longer told. */
	boolean isDetached();
}
