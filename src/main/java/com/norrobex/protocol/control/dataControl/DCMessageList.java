package com.norrobex.protocol.control.dataControl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息列表 (每项为JSON对象)
 */
public class DCMessageList extends DCList<JSONObject> {

	public DCMessageList(byte[] json) throws JSONException {
		super(json);
	}

	@Override
	protected JSONObject item(JSONObject json) {
		return json;
	}

	@Override
	public int getType() {
		return 20018;
	}
}
