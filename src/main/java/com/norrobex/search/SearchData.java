package com.norrobex.search;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.R;

/**
 * The search index's data and the adapter of its list: keyData holds the keywords searched on this
 * device (SearchKeywordManager), newest first; listData the rows shown, those of keyData that
 * contain the text typed so far.
 */
public final class SearchData extends BaseAdapter {
	private static final int MAX_KEYS = 20;
	private final SearchBookActivity activity;
	private final SharedPreferences prefs;
	private final List<SearchKeyword> keyData = new ArrayList<SearchKeyword>();
	private final List<SearchKeyword> listData = new ArrayList<SearchKeyword>();
	private String filter = "";

	public SearchData(SearchBookActivity activity, SharedPreferences prefs) {
		this.activity = activity;
		this.prefs = prefs;
		keyData.addAll(SearchKeywordManager.getInstance().queryKeywords("", MAX_KEYS));
		listData.addAll(keyData);
	}

	public SearchBookActivity getActivity() {
		return activity;
	}

	public List<SearchKeyword> getKeyData() {
		return keyData;
	}

	public List<SearchKeyword> getListData() {
		return listData;
	}

	/**
	 * Stores the keyword, and remembers it and the time as the index's last search.
	 */
	public void addKeyword(String keyword, int type) {
		SearchKeywordManager.getInstance().addKeyword(keyword, type);
		prefs.edit().putString(SearchBookActivity.keyName, keyword)
				.putLong(SearchBookActivity.updateTimeKey, System.currentTimeMillis()).apply();
	}

	/**
	 * Shows the keywords that contain text.
	 */
	public void setFilter(String text) {
		filter = text == null ? "" : text.trim();
		listData.clear();
		for (SearchKeyword item : keyData) {
			if (item.keyword.contains(filter)) {
				listData.add(item);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Reads the stored keywords again.
	 */
	public void refresh() {
		keyData.clear();
		keyData.addAll(SearchKeywordManager.getInstance().queryKeywords("", MAX_KEYS));
		setFilter(filter);
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public SearchKeyword getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.mb_keywordref_layout, parent, false);
		}
		((TextView) convertView.findViewById(R.id.textview1)).setText(getItem(position).keyword);
		return convertView;
	}
}
