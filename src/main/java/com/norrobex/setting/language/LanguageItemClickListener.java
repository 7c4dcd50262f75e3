package com.norrobex.setting.language;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.Locale;

import jb.activity.mbook.R;
import jb.activity.mbook.utils.MissionPrefs;

/**
 * Applies the tapped language (special_locale_codes at the same position) to the app and keeps it,
 * so that the list shows it chosen and applySaved brings it back on the next start.
 */
public class LanguageItemClickListener implements AdapterView.OnItemClickListener {

	private static final String KEY = "app_language";

	private final Activity activity;

	public LanguageItemClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String code = activity.getResources().getStringArray(R.array.special_locale_codes)[position];
		MissionPrefs.putString(activity, KEY, code);
		apply(activity, code);
		((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
	}

	/** The code of the language kept, or "" when none was chosen. */
	static String getSavedCode(Context context) {
		return MissionPrefs.getString(context, KEY);
	}

	/** Applies the language kept, if any; called when the app starts. */
	public static void applySaved(Context context) {
		String code = getSavedCode(context);
		if (code.length() > 0)
			apply(context, code);
	}

	/** "zh_TW" gives the locale zh-TW, also for the server's locale field (AppConfig.getLocale). */
	private static void apply(Context context, String code) {
		String[] parts = code.split("_");
		Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
		Locale.setDefault(locale);
		updateLocale(context.getResources(), locale);
		updateLocale(context.getApplicationContext().getResources(), locale);
	}

	private static void updateLocale(Resources resources, Locale locale) {
		Configuration config = resources.getConfiguration();
		config.setLocale(locale);
		resources.updateConfiguration(config, resources.getDisplayMetrics());
	}
}
