package com.norrobex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import jb.activity.mbook.R;

/**
 * A spinner and "loading" text, centred; shown over a page while its data loads.
 */
public class LoadingView extends LinearLayout {

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		addView(new ProgressBar(context));
		TextView textView = new TextView(context);
		textView.setText(R.string.loading_helper_text);
		textView.setTextColor(context.getResources().getColor(R.color.widget_hint_text));
		addView(textView);
	}
}
