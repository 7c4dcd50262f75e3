package com.norrobex.setting;

import android.os.Bundle;
import android.view.KeyEvent;

import com.norrobex.BaseActivity;

import jb.activity.mbook.R;

public class SettingActivity extends BaseActivity {

	private SettingActivity activity = this;
	
	private SystemSettingView settingView = null;

	@Override
	public final int getPageId() {
		return -1023;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mb_setting_activity);
		jb.activity.mbook.utils.StatusBarUtil2.fitStatusBar(activity,
				findViewById(R.id.readsetting_llyt_title));
		findViewById(R.id.readsetting_tv_title)
				.setOnClickListener(new TitleBackClickListener(this));
		
		settingView = (SystemSettingView)findViewById(R.id.sysSetting);
		// Must run after setContentView, because applySkin looks up the title bar view from this
		// layout.
		applySkin();
	}

	/**
	 * Only the back key is offered to the settings view first; other keys keep their normal
	 * action.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// the settings view may consume the key first (e.g. to close an open panel)
		if (keyCode == KeyEvent.KEYCODE_BACK && this.settingView.handleBack())
			return true;
		else
			return super.onKeyDown(keyCode, event);
	}

	@Override
	protected final void applySkin() {
		super.applySkin();
		this.findViewById(R.id.readsetting_llyt_title).setBackgroundDrawable(
				jb.activity.mbook.business.setting.skin.SkinManager.getTitleBackground(activity));
	}

}
