package com.norrobex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import jb.activity.mbook.R;

/**
 * Top bar with a back button, a title and a "select all" check box; the screen wires the button
 * and the box.
 */
public class CheckAllTopView extends FrameLayout {
	private final View backButton;
	private final TextView titleText;
	private final CheckBox checkBox;

	public CheckAllTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.mb_check_all_topview, this);
		backButton = findViewById(R.id.check_topview_back);
		titleText = (TextView) findViewById(R.id.check_topview_title);
		checkBox = (CheckBox) findViewById(R.id.check_topview_checkbox);
	}

	public void setTitle(String title) {
		titleText.setText(title);
	}

	public View getBackButton() {
		return backButton;
	}

	public CheckBox getCheckBox() {
		return checkBox;
	}
}
