package com.norrobex.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import jb.activity.mbook.R;

/**
 * Head row of the search results: how many books the search found.
 */
public class SearchResultheader extends LinearLayout {
	private final TextView countView;

	public SearchResultheader(Context context, AttributeSet attrs) {
		super(context, attrs);
		int padding = (int) context.getResources().getDimension(R.dimen.search_result_item_paing);
		countView = new TextView(context);
		countView.setPadding(padding * 2, padding, padding * 2, padding);
		countView.setTextColor(context.getResources().getColor(R.color.browse_hint_text));
		addView(countView);
	}

	public void setCount(int count) {
		countView.setText(getContext().getString(R.string.search_result_count, count));
	}
}
