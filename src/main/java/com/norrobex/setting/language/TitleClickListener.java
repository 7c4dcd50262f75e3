package com.norrobex.setting.language;

import android.app.Activity;
import android.view.View;

/**
 * The title of the language screen works as its back button.
 */
public class TitleClickListener implements View.OnClickListener {

	private final Activity activity;

	public TitleClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
