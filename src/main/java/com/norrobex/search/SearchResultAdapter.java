package com.norrobex.search;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.SearchDataBean;
import jb.activity.mbook.ui.search.HolderSearch;

/**
 * Rows of search results, bound by HolderSearch as in the feed search (a tap opens the book).
 */
public class SearchResultAdapter extends BaseAdapter {
	private final Activity activity;
	private final List<SearchDataBean.SearchData> items = new ArrayList<SearchDataBean.SearchData>();

	public SearchResultAdapter(Context context) {
		this.activity = (Activity) context;
	}

	public void addItems(List<SearchDataBean.SearchData> list) {
		if (list != null) {
			items.addAll(list);
		}
		notifyDataSetChanged();
	}

	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public SearchDataBean.SearchData getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderSearch holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.mvp_layout_feed_book_item1, parent, false);
			holder = new HolderSearch(activity, convertView);
			convertView.setTag(holder);
		} else {
			holder = (HolderSearch) convertView.getTag();
		}
		holder.bindData(getItem(position));
		return convertView;
	}
}
