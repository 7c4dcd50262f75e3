package com.norrobex.protocol.data;

import com.norrobex.protocol.control.dataControl.DCBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <dd>说明：可选头像
 */
public class UserAvatar implements DataInfo {
	private int id;
	private String imgsrc;

	public UserAvatar(JSONObject jsonObject) {
		if (jsonObject == null) {
			return;
		}
		try {
			id = DCBase.getInt("id", jsonObject);
			imgsrc = DCBase.getString("imgsrc", jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public int getId() {
		return id;
	}

	public String getImgsrc() {
		return imgsrc;
	}
}
