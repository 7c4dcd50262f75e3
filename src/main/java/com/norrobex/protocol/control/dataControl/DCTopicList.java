package com.norrobex.protocol.control.dataControl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话题列表 (每项为JSON对象)
 */
public class DCTopicList extends DCList<JSONObject> {

	public DCTopicList(byte[] json) throws JSONException {
		super(json);
	}

	@Override
	protected JSONObject item(JSONObject json) {
		return json;
	}

	@Override
	public int getType() {
		return 20005;
	}
}
