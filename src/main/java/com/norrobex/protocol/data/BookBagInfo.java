package com.norrobex.protocol.data;

import com.norrobex.protocol.control.dataControl.DCBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <dd>说明：书包(礼包)中的一项
 */
public class BookBagInfo implements DataInfo {
	private int id;
	private String name;
	private String href;

	public BookBagInfo(JSONObject jsonObject) {
		if (jsonObject == null) {
			return;
		}
		try {
			id = DCBase.getInt("id", jsonObject);
			name = DCBase.getString("name", jsonObject);
			href = DCBase.getString("href", jsonObject);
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

	public String getHref() {
		return href;
	}
}
