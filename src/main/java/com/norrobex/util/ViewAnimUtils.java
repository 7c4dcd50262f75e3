package com.norrobex.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides a bar up into place from below its bottom edge, or back down out of sight.
 */
public class ViewAnimUtils {
	private static final long DURATION = 250;

	public static void slideIn(View view) {
		slide(view, 1f, 0f);
	}

	public static void slideOut(View view) {
		slide(view, 0f, 1f);
	}

	private static void slide(View view, float fromY, float toY) {
		TranslateAnimation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
		animation.setDuration(DURATION);
		view.startAnimation(animation);
	}
}
