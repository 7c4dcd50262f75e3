package com.norrobex.protocol.control.dataControl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推荐页 (JSON): items 为推荐模块, totalpage 为总页数
 */
public class DCRecItemList {
	private int totalPages;
	private List<DCRecList> itemList = new ArrayList<DCRecList>();

	public DCRecItemList(String json) throws JSONException {
		JSONObject jsonObj = new JSONObject(json);
		totalPages = DCBase.getInt("totalpage", jsonObj);
		JSONArray arr = DCBase.getJSONArray("items", jsonObj);
		if (arr != null) {
			for (int i = 0; i < arr.length(); i++) {
				itemList.add(new DCRecList(arr.getJSONObject(i)));
			}
		}
	}

	public int getTotalPages() {
		return totalPages;
	}

	public List<DCRecList> getDCItemList() {
		return itemList;
	}
}
