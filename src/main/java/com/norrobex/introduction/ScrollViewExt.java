package com.norrobex.introduction;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scrolling page of the listening screen.
 */
public class ScrollViewExt extends ScrollView {

	public ScrollViewExt(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
