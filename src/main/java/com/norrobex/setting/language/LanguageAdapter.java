package com.norrobex.setting.language;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import jb.activity.mbook.R;

/**
 * One row per language name, the chosen one checked.
 */
public class LanguageAdapter extends BaseAdapter {

	private final Context context;
	private final String[] names;
	private final String[] codes;

	public LanguageAdapter(Context context, String[] names) {
		this.context = context;
		this.names = names;
		this.codes = context.getResources().getStringArray(R.array.special_locale_codes);
	}

	@Override
	public int getCount() {
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
		row.setText(names[position]);
		row.setChecked(codes[position].equals(LanguageItemClickListener.getSavedCode(context)));
		return row;
	}
}
