package com.norrobex.protocol.control.dataControl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 包月列表
 */
public class DCMonthlyList extends DCList<DCMonthlyDetail> {

	public DCMonthlyList(byte[] json) throws JSONException {
		super(json);
	}

	@Override
	protected DCMonthlyDetail item(JSONObject json) throws JSONException {
		return new DCMonthlyDetail(json.toString().getBytes());
	}

	@Override
	public int getType() {
		return 20021;
	}
}
