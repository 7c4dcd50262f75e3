package com.norrobex.protocol.control.dataControl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 可选账户列表 (每项为JSON对象)
 */
public class DCAccountSelectList extends DCList<JSONObject> {

	public DCAccountSelectList(byte[] json) throws JSONException {
		super(json);
	}

	@Override
	protected JSONObject item(JSONObject json) {
		return json;
	}

	@Override
	public int getType() {
		return 20020;
	}
}
