package com.norrobex.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import jb.activity.mbook.ui.widget.GGTopView;

/**
 * The app's top bar under the name the older screens use.
 */
public class TopView extends GGTopView {

	public TopView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void showBackView() {
		getBackView().setVisibility(VISIBLE);
	}

	public void applySkin(Drawable background, Drawable foreground) {
		setTopBackground(background, foreground);
	}
}
