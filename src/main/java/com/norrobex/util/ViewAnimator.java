package com.norrobex.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class ViewAnimator {
	/** Turns the view about its centre by degrees every duration ms, over and over. */
	public static void rotate(View view, float degrees, long duration) {
		RotateAnimation animation = new RotateAnimation(0, degrees,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(duration);
		animation.setInterpolator(new LinearInterpolator());
		animation.setRepeatCount(Animation.INFINITE);
		view.startAnimation(animation);
	}
}
