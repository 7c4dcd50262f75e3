package com.norrobex.topic;

import com.norrobex.activity.ProtocolListActivity;
import com.norrobex.net.ProtocolCallback;
import com.norrobex.protocol.control.dataControl.DCTopicList;

import jb.activity.mbook.R;

import org.json.JSONObject;

/**
 * 话题页 (funid 4005): 话题列表 (名称和说明), 点击打开话题的书单 (BookTopicItemActivity).
 */
public class BookTopicActivity extends ProtocolListActivity<JSONObject> {

	public BookTopicActivity() {
		super(R.string.topic_title, DCTopicList.class, "name", "detail");
	}

	@Override
	protected ProtocolCallback request() {
		return new ProtocolCallback("?funid=4005");
	}

	@Override
	protected String[] row(JSONObject topic) {
		return new String[] { topic.optString("name"), topic.optString("detail"), topic.optString("href") };
	}

	@Override
	protected void open(String href) {
		BookTopicItemActivity.start(this, href);
	}
}
