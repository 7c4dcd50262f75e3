package com.norrobex.search;

/**
 * Loads the next page of a SearchResultView when its list is scrolled to the end, through the
 * view's footer.
 */
public final class SearchResultScrollListener extends BottomLoadListener {

	public SearchResultScrollListener(SearchResultView view) {
		super(view.getContext(), SearchResultView.footerView);
	}
}
