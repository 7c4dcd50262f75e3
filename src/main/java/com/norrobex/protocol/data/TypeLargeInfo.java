package com.norrobex.protocol.data;

import com.norrobex.protocol.control.dataControl.DCBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <dd>说明：一级分类信息
 */
public class TypeLargeInfo implements DataInfo {
	private int id;
	private String name;

	public TypeLargeInfo(JSONObject jsonObject) {
		if (jsonObject == null) {
			return;
		}
		try {
			id = DCBase.getInt("id", jsonObject);
			name = DCBase.getString("name", jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
}
