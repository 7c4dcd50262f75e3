package com.norrobex.protocol.control.dataControl;

import com.norrobex.protocol.data.NewestInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 最新章节列表
 */
public class DCNewestList extends DCList<NewestInfo> {

	public DCNewestList(byte[] json) throws JSONException {
		super(json);
	}

	@Override
	protected NewestInfo item(JSONObject json) {
		return new NewestInfo(json);
	}

	@Override
	public int getType() {
		return 20019;
	}
}
