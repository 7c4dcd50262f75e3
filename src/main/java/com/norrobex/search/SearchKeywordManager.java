package com.norrobex.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.NorroBexApplication;

/**
 * The keywords searched on this device, newest first, kept in a preferences file as JSON. A
 * keyword searched again moves to the front; the oldest fall off past MAX_KEYWORDS.
 */
public class SearchKeywordManager {
	private static final int MAX_KEYWORDS = 50;
	private static final String PREFS = "search_keywords";
	private static final String KEY = "keywords";
	private static SearchKeywordManager instance;

	public static synchronized SearchKeywordManager getInstance() {
		if (instance == null) {
			instance = new SearchKeywordManager();
		}
		return instance;
	}

	private SharedPreferences prefs() {
		return NorroBexApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private List<SearchKeyword> load() {
		List<SearchKeyword> list = new Gson().fromJson(prefs().getString(KEY, "[]"),
				new TypeToken<List<SearchKeyword>>() {}.getType());
		return list != null ? list : new ArrayList<SearchKeyword>();
	}

	/**
	 * An empty keyword is not stored.
	 */
	public synchronized void addKeyword(String keyword, int type) {
		if (keyword == null || TextUtils.isEmpty(keyword.trim())) {
			return;
		}
		keyword = keyword.trim();
		List<SearchKeyword> list = load();
		for (int i = list.size() - 1; i >= 0; i--) {
			if (keyword.equals(list.get(i).keyword)) {
				list.remove(i);
			}
		}
		list.add(0, new SearchKeyword(keyword, type, System.currentTimeMillis()));
		while (list.size() > MAX_KEYWORDS) {
			list.remove(list.size() - 1);
		}
		prefs().edit().putString(KEY, new Gson().toJson(list)).apply();
	}

	/**
	 * Up to max keywords that contain text, newest first; an empty text matches every keyword.
	 */
	public synchronized List<SearchKeyword> queryKeywords(String text, int max) {
		ArrayList<SearchKeyword> result = new ArrayList<SearchKeyword>();
		for (SearchKeyword item : load()) {
			if (result.size() >= max) {
				break;
			}
			if (TextUtils.isEmpty(text) || item.keyword.contains(text)) {
				result.add(item);
			}
		}
		return result;
	}
}
