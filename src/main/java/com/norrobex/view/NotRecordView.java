package com.norrobex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import jb.activity.mbook.R;

/**
 * Empty-state notice of a list: a line of tips text, "no records" unless the caller sets another.
 */
public class NotRecordView extends FrameLayout {
	private final TextView tipsText;

	public NotRecordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.mb_not_record_view, this);
		tipsText = (TextView) findViewById(R.id.not_record_tips);
	}

	public void setTipsText(String text) {
		tipsText.setText(text);
	}
}
