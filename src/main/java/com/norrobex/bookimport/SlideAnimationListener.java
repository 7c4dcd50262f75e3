package com.norrobex.bookimport;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Opens a closed dropdown list by sliding it down, or slides an open one up and closes it.
 */
class SlideAnimationListener extends TranslateAnimation implements Animation.AnimationListener {

	private final View view;
	private final boolean opening;

	SlideAnimationListener(View view) {
		this(view, view.getVisibility() != View.VISIBLE);
	}

	private SlideAnimationListener(View view, boolean opening) {
		super(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, opening ? -1 : 0, Animation.RELATIVE_TO_SELF, opening ? 0 : -1);
		this.view = view;
		this.opening = opening;
		setDuration(100);
		setAnimationListener(this);
		view.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (!opening)
			view.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
