package com.norrobex.protocol.control.dataControl;

import com.norrobex.protocol.data.ApplicationRecommendInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用推荐列表
 */
public class DCApplicationRecommend extends DCList<ApplicationRecommendInfo> {

	public DCApplicationRecommend(byte[] json) throws JSONException {
		super(json);
	}

	@Override
	protected ApplicationRecommendInfo item(JSONObject json) {
		return new ApplicationRecommendInfo(json);
	}

	@Override
	public int getType() {
		return 20015;
	}
}
