package com.norrobex.search;

import android.widget.ListView;

import com.norrobex.view.ListViewBottom;
import com.norrobex.view.LoadingView;
import com.norrobex.view.NetFailShowView;
import com.norrobex.view.NotRecordView;

/**
 * The loader of SearchResultView, under the names that view calls.
 */
public final class SearchResultPresenter extends ListDataLoader {

	public SearchResultPresenter(SearchResultAdapter adapter, SearchResultheader header, String keyword, int type) {
		super(adapter, header, keyword, type);
	}

	public void setViews(LoadingView loadingView, ListViewBottom bottomView, NetFailShowView netView,
			NotRecordView notRecordView, ListView listView) {
		bindViews(loadingView, bottomView, netView, notRecordView, listView);
	}

	public void reload() {
		startLoad();
	}
}
