package com.norrobex.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import jb.activity.mbook.R;

/**
 * One label of a book: its text in a small rounded box.
 */
public class LabelItemView extends FrameLayout {
	private final TextView textView;
	private String label;

	public LabelItemView(Context context) {
		super(context);
		int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
		textView = new TextView(context);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		textView.setTextColor(context.getResources().getColor(R.color.label_item_text));
		textView.setBackgroundResource(R.drawable.label_item_bg);
		textView.setPadding(2 * padding, padding, 2 * padding, padding);
		addView(textView);
	}

	public void setLabe(String label) {
		this.label = label;
		textView.setText(label);
	}

	public String getLabe() {
		return label;
	}

	public void setTextViewBackground(Drawable background) {
		textView.setBackground(background);
	}
}
