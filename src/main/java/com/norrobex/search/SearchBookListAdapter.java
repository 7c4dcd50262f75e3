package com.norrobex.search;

import android.content.Context;

/**
 * The result rows of SearchBookListActivity: the same rows as the search screen's.
 */
public class SearchBookListAdapter extends SearchResultAdapter {

	public SearchBookListAdapter(Context context) {
		super(context);
	}
}
