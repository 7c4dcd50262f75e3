package com.norrobex.protocol.data;

import com.norrobex.protocol.control.dataControl.DCBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <dd>说明：可下载的字体
 */
public class TypefaceInfo implements DataInfo {
	private int id;
	private String name;
	private String url;

	public TypefaceInfo(JSONObject jsonObject) {
		if (jsonObject == null) {
			return;
		}
		try {
			id = DCBase.getInt("id", jsonObject);
			name = DCBase.getString("name", jsonObject);
			url = DCBase.getString("url", jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}
}
