package com.norrobex.protocol.data;

import com.norrobex.protocol.control.dataControl.DCBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <dd>说明：用户等级说明
 */
public class UserLevelIntro implements DataInfo {
	private int level;
	private String name;
	private String intro;

	public UserLevelIntro(JSONObject jsonObject) {
		if (jsonObject == null) {
			return;
		}
		try {
			level = DCBase.getInt("level", jsonObject);
			name = DCBase.getString("name", jsonObject);
			intro = DCBase.getString("intro", jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public int getLevel() {
		return level;
	}

	public String getName() {
		return name;
	}

	public String getIntro() {
		return intro;
	}
}
