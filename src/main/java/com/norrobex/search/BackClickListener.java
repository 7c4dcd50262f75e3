package com.norrobex.search;

import android.view.View;

/**
 * The title bar's back button of SearchBookActivity: the same as the back key.
 */
public final class BackClickListener implements View.OnClickListener {
	private final SearchBookActivity activity;

	public BackClickListener(SearchBookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goBack();
	}
}
