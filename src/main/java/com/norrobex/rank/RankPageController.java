package com.norrobex.rank;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.norrobex.BaseActivity;
import com.norrobex.listener.RequestClickListener;
import com.norrobex.net.ProtocolCallback;
import com.norrobex.net.ProtocolListener;
import com.norrobex.net.ProtocolManager;
import com.norrobex.protocol.control.IControl;
import com.norrobex.protocol.control.dataControl.DCBookList;
import com.norrobex.view.ListViewBottom;
import com.norrobex.view.ListViewExt;
import com.norrobex.view.LoadingView;
import com.norrobex.view.NetFailShowView;
import com.norrobex.view.NotRecordView;
import com.norrobex.view.TopView;

import jb.activity.mbook.R;

/**
 * 一页书单 (mb_listpage_item): 按协议地址一页页取书 (DCBookList) 放进 RankListAdapter. 排行按排行类型 pty 取
 * (funid 4002), 其他书单按自己的地址 (如 "?funid=4481"). 第一页加载时显示 loading, 取不到显示 netFailView
 * (点重试再取), 没有书显示 notRecordView; 列表底部的 ListViewBottom 取下一页.
 */
public class RankPageController implements ProtocolListener, RequestClickListener, NetFailShowView.OnTryAgainClickListener {
	private final String url;
	private final RankListAdapter adapter;
	private ListViewExt listView;
	private LoadingView loadingView;
	private ListViewBottom bottomView;
	private NetFailShowView netFailView;
	private NotRecordView notRecordView;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int currentPage = 0;
	private boolean loading = false;

	public RankPageController(int pty, RankListAdapter adapter, ListViewExt listView) {
		this("?funid=4002&pty=" + pty, adapter, listView);
	}

	public RankPageController(String url, RankListAdapter adapter, ListViewExt listView) {
		this.url = url;
		this.adapter = adapter;
		this.listView = listView;
	}

	/**
	 * 书单页 (mb_book_list_page): 标题栏显示 title, 下面取 url 的书单.
	 */
	public static void showPage(BaseActivity activity, String title, String url) {
		activity.setContentView(R.layout.mb_book_list_page);
		TopView topView = (TopView) activity.findViewById(R.id.topview);
		topView.setBaseActivity(activity);
		topView.setBacktTitle(title);
		attach(activity, url).load();
	}

	/**
	 * 书单页 (含 mb_listpage_item 的页面) 按 RankingFragment 的做法装好列表, 返回取 url 的控制器.
	 */
	public static RankPageController attach(Activity activity, String url) {
		RankListAdapter adapter = new RankListAdapter(activity);
		ListViewExt listView = (ListViewExt) activity.findViewById(R.id.listview);
		final ListViewBottom bottomView = new ListViewBottom(activity);
		listView.addFooterView(bottomView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
		listView.setOnEdgeListener(new ListViewExt.OnEdgeListener() {
			@Override
			public void onEdge(int edge) {
				bottomView.onClick(bottomView);
			}
		});
		RankPageController controller = new RankPageController(url, adapter, listView);
		controller.setViews((LoadingView) activity.findViewById(R.id.loading), bottomView,
				(NetFailShowView) activity.findViewById(R.id.netFailView),
				(NotRecordView) activity.findViewById(R.id.notRecordView), listView);
		return controller;
	}

	public void setViews(LoadingView loadingView, ListViewBottom bottomView, NetFailShowView netFailView,
			NotRecordView notRecordView, ListViewExt listView) {
		this.loadingView = loadingView;
		this.bottomView = bottomView;
		this.netFailView = netFailView;
		this.notRecordView = notRecordView;
		this.listView = listView;
		bottomView.setOnClickReuqest(this);
		netFailView.setOnTryAgainClickListener(this);
		netFailView.setVisibility(View.GONE);
		notRecordView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
	}

	/** 取第一页; 已取过或正在取时不再取 */
	public void load() {
		if (currentPage == 0 && !loading) {
			request(1);
		}
	}

	private void request(int page) {
		loading = true;
		if (adapter.getCount() == 0) {
			netFailView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
		}
		ProtocolCallback pc = new ProtocolCallback(url);
		pc.addParam("page", String.valueOf(page));
		pc.addListener(this);
		ProtocolManager.getInstance().submit(pc);
	}

	@Override
	public void onRequestClick(View view) {
		request(currentPage + 1);
	}

	@Override
	public void tryAgainClickListener(View v) {
		request(currentPage + 1);
	}

	@Override
	public void handleData(ProtocolCallback callback, IControl control) {
		if (!(control instanceof DCBookList)) {
			return;
		}
		final DCBookList list = (DCBookList) control;
		handler.post(new Runnable() {
			@Override
			public void run() {
				currentPage = Math.max(list.getCurrentPage(), currentPage + 1);
				if (list.getBookList() != null) {
					adapter.addBooks(list.getBookList());
				}
				notRecordView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
				listView.setVisibility(adapter.getCount() == 0 ? View.GONE : View.VISIBLE);
				bottomView.setState(currentPage < list.getTotalPage() ? ListViewBottom.STATE_MORE : ListViewBottom.STATE_HIDDEN);
			}
		});
	}

	@Override
	public void error(ProtocolCallback callback) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (adapter.getCount() == 0) {
					netFailView.setVisibility(View.VISIBLE);
					bottomView.setState(ListViewBottom.STATE_HIDDEN);
				} else {
					bottomView.setState(ListViewBottom.STATE_ERROR);
				}
			}
		});
	}

	@Override
	public void notNetConnection(ProtocolCallback callback) {
		error(callback);
	}

	@Override
	public void finish(ProtocolCallback callback) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				loading = false;
				loadingView.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public boolean isRecycle() {
		return false;
	}
}
