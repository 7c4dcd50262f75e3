package com.norrobex.protocol.control.dataControl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值/消费记录列表 (每项为JSON对象)
 */
public class DCRecordList extends DCList<JSONObject> {

	public DCRecordList(byte[] json) throws JSONException {
		super(json);
	}

	@Override
	protected JSONObject item(JSONObject json) {
		return json;
	}

	@Override
	public int getType() {
		return 20011;
	}
}
