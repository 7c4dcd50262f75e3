package com.norrobex.appcenter;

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
import com.norrobex.protocol.control.dataControl.DCApplicationRecommend;
import com.norrobex.protocol.data.ApplicationRecommendInfo;
import com.norrobex.util.UrlParams;
import com.norrobex.view.NetFailShowView;
import com.norrobex.view.TopView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jb.activity.mbook.R;

/**
 * 应用中心 (funid 4495 / 4106, extra "appCenter_funid"): 推荐应用 (名称, 大小和介绍), 点击打开应用的下载链接.
 */
public class AppCenterActivity extends BaseActivity implements ProtocolListener, AdapterView.OnItemClickListener,
		NetFailShowView.OnTryAgainClickListener {
	private final List<Map<String, String>> apps = new ArrayList<Map<String, String>>();
	private SimpleAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mb_book_list_page);
		TopView topView = (TopView) findViewById(R.id.topview);
		topView.setBaseActivity(this);
		topView.setBacktTitle(R.string.app_center_title);
		adapter = new SimpleAdapter(this, apps, android.R.layout.simple_list_item_2,
				new String[] { "title", "info" }, new int[] { android.R.id.text1, android.R.id.text2 });
		ListView listView = (ListView) findViewById(R.id.listview);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		((NetFailShowView) findViewById(R.id.netFailView)).setOnTryAgainClickListener(this);
		load();
	}

	private void load() {
		findViewById(R.id.netFailView).setVisibility(View.GONE);
		findViewById(R.id.loading).setVisibility(View.VISIBLE);
		ProtocolCallback pc = new ProtocolCallback(getIntent().getIntExtra("appCenter_funid", 4495));
		pc.addListener(this);
		ProtocolManager.getInstance().submit(pc);
	}

	@Override
	public void tryAgainClickListener(View v) {
		load();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		UrlParams.openUrl(this, apps.get(position).get("href"));
	}

	@Override
	public void handleData(ProtocolCallback callback, IControl control) {
		if (!(control instanceof DCApplicationRecommend) || ((DCApplicationRecommend) control).getList() == null) {
			return;
		}
		final List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (ApplicationRecommendInfo app : ((DCApplicationRecommend) control).getList()) {
			Map<String, String> item = new HashMap<String, String>();
			item.put("title", app.getTitle());
			item.put("info", app.getSize() + "  " + app.getInfo());
			item.put("href", app.getHerf());
			list.add(item);
		}
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				apps.addAll(list);
				adapter.notifyDataSetChanged();
				findViewById(R.id.notRecordView).setVisibility(apps.isEmpty() ? View.VISIBLE : View.GONE);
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
