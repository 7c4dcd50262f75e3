package com.norrobex.protocol.data;

import com.norrobex.protocol.control.dataControl.DCBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <dd>说明：二级分类信息 (一级分类的 id, name 之外还有 newnum)
 */
public class TypeMidInfo extends TypeLargeInfo {
	private int newnum;

	public TypeMidInfo(JSONObject jsonObject) {
		super(jsonObject);
		if (jsonObject == null) {
			return;
		}
		try {
			newnum = DCBase.getInt("newnum", jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setNewnum(int newnum) {
		this.newnum = newnum;
	}
}
