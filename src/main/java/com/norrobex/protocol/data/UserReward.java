package com.norrobex.protocol.data;

import com.norrobex.protocol.control.dataControl.DCBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <dd>说明：升级奖励
 */
public class UserReward implements DataInfo {
	private String name;
	private String value;

	public UserReward(JSONObject jsonObject) {
		if (jsonObject == null) {
			return;
		}
		try {
			name = DCBase.getString("name", jsonObject);
			value = DCBase.getString("value", jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
