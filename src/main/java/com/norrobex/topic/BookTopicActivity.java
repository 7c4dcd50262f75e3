package com.norrobex.topic;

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
import com.norrobex.protocol.control.dataControl.DCTopicList;
import com.norrobex.view.NetFailShowView;
import com.norrobex.view.TopView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import jb.activity.mbook.R;

/**
 * 话题页 (funid 4005): 话题列表 (名称和说明), 点击打开话题的书单 (BookTopicItemActivity).
 */
public class BookTopicActivity extends BaseActivity implements ProtocolListener, AdapterView.OnItemClickListener,
		NetFailShowView.OnTryAgainClickListener {
	private final List<Map<String, String>> topics = new ArrayList<Map<String, String>>();
	private SimpleAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mb_book_list_page);
		TopView topView = (TopView) findViewById(R.id.topview);
		topView.setBaseActivity(this);
		topView.setBacktTitle(R.string.topic_title);
		adapter = new SimpleAdapter(this, topics, android.R.layout.simple_list_item_2,
				new String[] { "name", "detail" }, new int[] { android.R.id.text1, android.R.id.text2 });
		ListView listView = (ListView) findViewById(R.id.listview);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		((NetFailShowView) findViewById(R.id.netFailView)).setOnTryAgainClickListener(this);
		load();
	}

	private void load() {
		findViewById(R.id.netFailView).setVisibility(View.GONE);
		findViewById(R.id.loading).setVisibility(View.VISIBLE);
		ProtocolCallback pc = new ProtocolCallback("?funid=4005");
		pc.addListener(this);
		ProtocolManager.getInstance().submit(pc);
	}

	@Override
	public void tryAgainClickListener(View v) {
		load();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BookTopicItemActivity.start(this, topics.get(position).get("href"));
	}

	@Override
	public void handleData(ProtocolCallback callback, IControl control) {
		if (!(control instanceof DCTopicList) || ((DCTopicList) control).getList() == null) {
			return;
		}
		final List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (JSONObject topic : ((DCTopicList) control).getList()) {
			Map<String, String> item = new HashMap<String, String>();
			item.put("name", topic.optString("name"));
			item.put("detail", topic.optString("detail"));
			item.put("href", topic.optString("href"));
			list.add(item);
		}
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				topics.addAll(list);
				adapter.notifyDataSetChanged();
				findViewById(R.id.notRecordView).setVisibility(topics.isEmpty() ? View.VISIBLE : View.GONE);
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
