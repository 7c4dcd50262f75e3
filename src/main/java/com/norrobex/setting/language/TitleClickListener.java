package com.norrobex.setting.language;

import android.app.Activity;

import com.norrobex.setting.TitleBackClickListener;

/**
 * The title of the language screen works as its back button.
 */
public class TitleClickListener extends TitleBackClickListener {

	public TitleClickListener(Activity activity) {
		super(activity);
	}
}
