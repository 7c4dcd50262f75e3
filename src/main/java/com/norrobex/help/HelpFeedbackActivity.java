/*
 * Feedback screen: it sets the feedback layout, titles the top bar and wires its back view to hide
 * the keyboard and finish. A dialog result of 1 clears the opinion field.
 */
package com.norrobex.help;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norrobex.BaseActivity;
import com.norrobex.util.DateFormatter;
import com.norrobex.view.TitleTopView;

import jb.activity.mbook.R;

/**
 * 意见反馈
 */
public class HelpFeedbackActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Result code 1 empties opinion_context. Every result is then passed to the base class.
	 */
	@Override
	public final void onDialogResult(DialogInterface dialog, int requestCode, int resultCode, String data) {
		switch (resultCode) {
		case 1:
			TextView tv = (TextView) findViewById(R.id.opinion_context);
			tv.setText("");
			break;
		}
		super.onDialogResult(dialog, requestCode, resultCode, data);
	}

	@Override
	public final int getPageId() {
		return 4025;
	}

	TitleTopView topView = null;

	@Override
	public void onClick(View v) {
		// The keyboard is hidden before finish, while the activity's window still exists.
		if (v == topView.getBackView()) {
			DateFormatter.hideKeyboard(this);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.mb_help_feedback_view);
		topView = (TitleTopView) findViewById(R.id.topview);
		topView.setTitle(getString(R.string.helpfeedbackactivity_1));
		topView.getBackView().setOnClickListener(this);
		
		TextView tvRuleHeadline = (TextView) findViewById(R.id.opinion);
		tvRuleHeadline.setTextSize(0);
	}

}
