package com.norrobex.rank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrobex.protocol.data.BookInfo;

import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.ui.book.BookDetailActivity;

/**
 * 书籍列表 (排行及其他书单): 每行书名和作者、简介, 点击打开书籍详情.
 */
public class RankListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	private final Context context;
	private final List<BookInfo> books = new ArrayList<BookInfo>();

	public RankListAdapter(Context context) {
		this.context = context;
	}

	public void addBooks(List<BookInfo> list) {
		books.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return books.size();
	}

	@Override
	public BookInfo getItem(int position) {
		return books.get(position);
	}

	@Override
	public long getItemId(int position) {
		return getItem(position).getBookId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		BookInfo book = getItem(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(book.getBookName());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(book.getAuthor() + "  " + book.getDetail());
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 列表底部的加载更多不是书
		if (position < books.size()) {
			BookDetailActivity.open(context, getItem(position).getBookId());
		}
	}
}
