package com.norrobex.protocol.control.dataControl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的包月列表
 */
public class DCPersonalMonthlyList extends DCList<DCMonthlyDetail> {

	public DCPersonalMonthlyList(byte[] json) throws JSONException {
		super(json);
	}

	@Override
	protected DCMonthlyDetail item(JSONObject json) throws JSONException {
		return new DCMonthlyDetail(json.toString().getBytes());
	}

	@Override
	public int getType() {
		return 20022;
	}
}
