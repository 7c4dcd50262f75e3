package com.norrobex.search;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The requests of the search results still under way, and the footer the result view keeps in a
 * static field: clear() cancels the one and lets go of the other when the search screen closes.
 */
public final class ResultCleaner {
	private static ResultCleaner instance;
	private final CompositeDisposable requests = new CompositeDisposable();

	public static synchronized ResultCleaner getInstance() {
		if (instance == null) {
			instance = new ResultCleaner();
		}
		return instance;
	}

	public void add(Disposable request) {
		requests.add(request);
	}

	public void clear() {
		requests.clear();
		SearchResultView.footerView = null;
	}
}
