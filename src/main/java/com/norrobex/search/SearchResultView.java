/*
 * Builds a full-size search result screen: it inflates the layout, sets up a list with a header,
 * adapter and footer, and passes these along with the loading, network-failure and empty-record
 * views to a presenter that fills the results. Public methods hand work to the presenter. search
 * runs a query at once, while setKeyword only stores a keyword and type for a later startSearch.
 */
package com.norrobex.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.norrobex.view.ListViewBottom;
import com.norrobex.view.ListViewExt;
import com.norrobex.view.LoadingView;
import com.norrobex.view.NetFailShowView;
import com.norrobex.view.NotRecordView;

import jb.activity.mbook.R;

public final class SearchResultView extends FrameLayout {
	
	/**
	 * Static, so a single footer reference is shared by every instance, and each new view replaces
	 * it with its own.
	 */
	static ListViewBottom footerView;
	private SearchResultheader headerView;
	private SearchResultAdapter adapter;
	private SearchResultPresenter presenter = null;
	private ListViewExt listView;
	private String keyword = null;
	private int type = 0;
	
	public SearchResultView(Context context, int type) {
		this(context, null, type);
	}

	public SearchResultView(Context context, AttributeSet attributeSet,
			int type) {
		super(context, null);
		setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.FILL_PARENT));
		this.type = type;
		
		inflate(getContext(), R.layout.mb_search_result, this);
		
		adapter = new SearchResultAdapter(getContext());
		headerView = new SearchResultheader(getContext(), null);
		listView = ((ListViewExt)findViewById(R.id.listview));
        listView.setBackgroundResource(R.color.fragment_bg_color);
        listView.setCacheColorHint(0);
        listView.setDividerHeight(0);
        listView.setVerticalScrollBarEnabled(false);
        // The header and footer are added before setAdapter below, because older ListView versions
        // reject headers or footers added after an adapter is set.
        listView.addHeaderView(headerView);
        listView.setFadingEdgeLength(0);
        // The keyword is still null at this point, so the presenter has nothing to show until
        // search or startSearch supplies one.
        presenter = new SearchResultPresenter(adapter, headerView, keyword, this.type);
        
        NetFailShowView localNetFailShowView = (NetFailShowView)findViewById(R.id.netFailView);
        LoadingView localLoadingView = (LoadingView)findViewById(R.id.loading);
        NotRecordView localNotRecordView = (NotRecordView)findViewById(R.id.notRecordView);
        // the footer is shared statically, so detach the previous one first
        if (footerView != null)
          this.listView.removeFooterView(footerView);
        footerView = new ListViewBottom(getContext());
        this.listView.addFooterView(footerView);
        this.listView.setAdapter(adapter);
        this.listView.setOnEdgeListener(new SearchResultScrollListener(this));
        presenter.setViews(localLoadingView, footerView, localNetFailShowView, localNotRecordView, this.listView);
	}
	
	public final void reload() {
	    presenter.reload();
	}
	
	public final void search(String keyword, int type) {
		presenter.search(keyword, type);
	}

	/**
	 * Only stores the values without searching, and the type replaces the one given to the
	 * constructor.
	 */
	public final void setKeyword(String keyword, int type) {
		this.keyword = keyword;
		this.type = type;
	}

	/**
	 * With no earlier setKeyword call, this searches a null keyword with the constructor's type.
	 */
	public final void startSearch() {
		search(keyword, type);
	}
}
