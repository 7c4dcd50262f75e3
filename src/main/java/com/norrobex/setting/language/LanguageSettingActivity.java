/*
 * Shows the language-choice screen. It fills a list from the special_locale_names string array
 * through LanguageAdapter. Taps on list items go to a LanguageItemClickListener and taps on the
 * title go to a TitleClickListener, both built with this activity.
 */
package com.norrobex.setting.language;

import android.os.Bundle;
import android.widget.ListView;

import com.norrobex.BaseActivity;

import jb.activity.mbook.R;

public class LanguageSettingActivity extends BaseActivity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mb_activity_setting_language);
		findViewById(R.id.setting_language_title).setOnClickListener(
				new TitleClickListener(this));
		ListView lvLanguageList = (ListView) findViewById(R.id.setting_language_lv_languagelist);
		String[] locales = getResources().getStringArray(R.array.special_locale_names);
		LanguageAdapter adapter = new LanguageAdapter(this, locales);
		lvLanguageList.setAdapter(adapter);
		lvLanguageList.setOnItemClickListener(new LanguageItemClickListener(this));
	}
	
	@Override
	protected final void initExtras() {
		
	} 
}
