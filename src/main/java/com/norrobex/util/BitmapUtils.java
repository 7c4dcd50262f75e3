package com.norrobex.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class BitmapUtils {
	public static void setBitmap(ImageView view, Bitmap bitmap) {
		view.setImageBitmap(bitmap);
	}
}
