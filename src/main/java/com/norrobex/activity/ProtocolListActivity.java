package com.norrobex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.norrobex.BaseActivity;
import com.norrobex.net.ProtocolCallback;
import com.norrobex.net.ProtocolListener;
import com.norrobex.net.ProtocolManager;
import com.norrobex.protocol.control.IControl;
import com.norrobex.protocol.control.dataControl.DCList;
import com.norrobex.view.NetFailShowView;
import com.norrobex.view.TopView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jb.activity.mbook.R;

/**
 * 协议列表页 (mb_book_list_page): 取 {@link #request()} 的列表控件, 每项由 {@link #row} 给出两行文字和链接
 * (列表项的两个键由子类命名, 链接为 "href"), 点击交给 {@link #open(String)}. 取不到显示 netFailView (点重试再取),
 * 没有项显示 notRecordView.
 */
public abstract class ProtocolListActivity<T> extends BaseActivity implements ProtocolListener,
		AdapterView.OnItemClickListener, NetFailShowView.OnTryAgainClickListener {
	private final List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
	private final int titleId;
	private final Class<? extends DCList<T>> listType;
	private final String[] from;
	private SimpleAdapter adapter;

	protected ProtocolListActivity(int titleId, Class<? extends DCList<T>> listType, String text1, String text2) {
		this.titleId = titleId;
		this.listType = listType;
		this.from = new String[] { text1, text2 };
	}

	/** 取列表的请求 */
	protected abstract ProtocolCallback request();

	/** 一项的两行文字和链接 */
	protected abstract String[] row(T item);

	/** 打开点击项的链接 */
	protected abstract void open(String href);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mb_book_list_page);
		TopView topView = (TopView) findViewById(R.id.topview);
		topView.setBaseActivity(this);
		topView.setBacktTitle(titleId);
		adapter = new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
				from, new int[] { android.R.id.text1, android.R.id.text2 });
		ListView listView = (ListView) findViewById(R.id.listview);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		((NetFailShowView) findViewById(R.id.netFailView)).setOnTryAgainClickListener(this);
		load();
	}

	private void load() {
		findViewById(R.id.netFailView).setVisibility(View.GONE);
		findViewById(R.id.loading).setVisibility(View.VISIBLE);
		ProtocolCallback pc = request();
		pc.addListener(this);
		ProtocolManager.getInstance().submit(pc);
	}

	@Override
	public void tryAgainClickListener(View v) {
		load();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		open(rows.get(position).get("href"));
	}

	@Override
	public void handleData(ProtocolCallback callback, IControl control) {
		if (!listType.isInstance(control) || listType.cast(control).getList() == null) {
			return;
		}
		final List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (T t : listType.cast(control).getList()) {
			String[] row = row(t);
			Map<String, String> item = new HashMap<String, String>();
			item.put(from[0], row[0]);
			item.put(from[1], row[1]);
			item.put("href", row[2]);
			list.add(item);
		}
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				rows.addAll(list);
				adapter.notifyDataSetChanged();
				findViewById(R.id.notRecordView).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
			}
		});
	}

	@Override
	public void error(ProtocolCallback callback) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				findViewById(R.id.netFailView).setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	public void notNetConnection(ProtocolCallback callback) {
		error(callback);
	}

	@Override
	public void finish(ProtocolCallback callback) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				findViewById(R.id.loading).setVisibility(View.GONE);
			}
		});
	}

	@Override
	public boolean isRecycle() {
		return isFinishing();
	}
}
