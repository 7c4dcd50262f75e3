package com.norrobex.search;

import android.view.View;
import android.widget.ListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import com.norrobex.listener.RequestClickListener;
import com.norrobex.view.ListViewBottom;
import com.norrobex.view.LoadingView;
import com.norrobex.view.NetFailShowView;
import com.norrobex.view.NotRecordView;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.SearchListBean;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;
import jb.activity.mbook.utils.log.LogUtil;

/**
 * Loads the books found for a keyword (UserRequest.search with its search type) into a result
 * adapter, PAGE_SIZE a page. The first page shows the loading view, then the rows, or the
 * no-record view when nothing is found, or the net-fail view on an error; later pages are asked
 * for by the footer ("more" while fewer rows than the count are shown, "retry" after an error).
 */
public class ListDataLoader implements RequestClickListener, NetFailShowView.OnTryAgainClickListener {
	static final int PAGE_SIZE = 10;
	private final SearchResultAdapter adapter;
	private final SearchResultheader header;
	private String keyword;
	private int type;
	/** Last page asked for; 0 before the first. */
	private int page;
	/** Bumped when loading starts again from the first page. */
	private int generation;
	private LoadingView loadingView;
	private ListViewBottom bottomView;
	private NetFailShowView netView;
	private NotRecordView notRecordView;
	private ListView listView;

	public ListDataLoader(SearchResultAdapter adapter, SearchResultheader header, String keyword, int type) {
		this.adapter = adapter;
		this.header = header;
		this.keyword = keyword;
		this.type = type;
	}

	public void bindViews(LoadingView loadingView, ListViewBottom bottomView, NetFailShowView netView,
			NotRecordView notRecordView, ListView listView) {
		this.loadingView = loadingView;
		this.bottomView = bottomView;
		this.netView = netView;
		this.notRecordView = notRecordView;
		this.listView = listView;
		bottomView.setOnClickReuqest(this);
		netView.setOnTryAgainClickListener(this);
	}

	public void search(String keyword, int type) {
		this.keyword = keyword;
		this.type = type;
		startLoad();
	}

	/**
	 * Starts again from the first page.
	 */
	public void startLoad() {
		page = 0;
		generation++;
		adapter.clear();
		listView.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.VISIBLE);
		netView.setVisibility(View.GONE);
		notRecordView.setVisibility(View.GONE);
		bottomView.setState(ListViewBottom.STATE_HIDDEN);
		loadPage();
	}

	private void loadPage() {
		final int pn = page + 1;
		final int gen = generation;
		ResultCleaner.getInstance().add(Http.http.createApi(UserRequest.class)
				.search(keyword, pn, type, PAGE_SIZE, RequestImpl.buildSearch())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<SearchListBean>() {
					@Override
					public void accept(SearchListBean result) throws Exception {
						if (gen != generation) {
							return;
						}
						page = pn;
						loadingView.setVisibility(View.GONE);
						adapter.addItems(result.getList());
						if (header != null) {
							header.setCount(result.getCount());
						}
						if (adapter.getCount() == 0) {
							listView.setVisibility(View.GONE);
							notRecordView.setTipsText(notRecordView.getContext().getString(R.string.search_result_none));
							notRecordView.setVisibility(View.VISIBLE);
						}
						bottomView.setState(adapter.getCount() < result.getCount()
								? ListViewBottom.STATE_MORE : ListViewBottom.STATE_HIDDEN);
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						LogUtil.error(throwable);
						if (gen != generation) {
							return;
						}
						loadingView.setVisibility(View.GONE);
						if (adapter.getCount() == 0) {
							listView.setVisibility(View.GONE);
							netView.setVisibility(View.VISIBLE);
						} else {
							bottomView.setState(ListViewBottom.STATE_ERROR);
						}
					}
				}));
	}

	/**
	 * The footer's "more" or "retry": the next page.
	 */
	@Override
	public void onRequestClick(View view) {
		loadPage();
	}

	@Override
	public void tryAgainClickListener(View v) {
		startLoad();
	}
}
