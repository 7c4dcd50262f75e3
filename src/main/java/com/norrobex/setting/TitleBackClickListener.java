package com.norrobex.setting;

import android.app.Activity;
import android.view.View;

/**
 * The title of the settings screen works as its back button.
 */
public class TitleBackClickListener implements View.OnClickListener {

	private final Activity activity;

	public TitleBackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
