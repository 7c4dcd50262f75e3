package com.norrobex.setting;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.norrobex.setting.language.LanguageSettingActivity;

import jb.activity.mbook.R;
import jb.activity.mbook.ui.TestUpdateActivity;

/**
 * The settings list: the language screen and the version test screen.
 */
public class SystemSettingView extends LinearLayout implements View.OnClickListener {

	public SystemSettingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		inflate(context, R.layout.mb_system_setting_view, this);
		findViewById(R.id.setting_language).setOnClickListener(this);
		findViewById(R.id.setting_test_update).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.setting_language) {
			getContext().startActivity(new Intent(getContext(), LanguageSettingActivity.class));
		} else if (v.getId() == R.id.setting_test_update) {
			getContext().startActivity(new Intent(getContext(), TestUpdateActivity.class));
		}
	}

	/**
	 * Whether the view took the key itself. It opens no panel of its own, so every key goes on to
	 * the screen.
	 */
	public boolean handleBack() {
		return false;
	}
}
