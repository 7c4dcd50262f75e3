package com.norrobex.protocol.control.dataControl;

import com.norrobex.protocol.control.IControl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话题列表 (每项为JSON对象): href, total, datalist
 */
public class DCTopicList implements IControl {
	private String href;
	private int total;
	private List<JSONObject> list;

	public DCTopicList(byte[] json) throws JSONException {
		String str = new String(json);
		try {
			JSONObject jsonObj = new JSONObject(str);
			href = DCBase.getString("href", jsonObj);
			total = DCBase.getInt("total", jsonObj);
			JSONArray arr = DCBase.getJSONArray("datalist", jsonObj);
			if (arr != null) {
				list = new ArrayList<JSONObject>();
				for (int i = 0; i < arr.length(); i++) {
					list.add(arr.getJSONObject(i));
				}
			}
		} catch (JSONException e) {
			throw new JSONException("!!!!!DCTopicList解释JSON数据异常!!!!!");
		}
	}

	@Override
	public int getType() {
		return 20005;
	}

	public String getHref() {
		return href;
	}

	public int getTotal() {
		return total;
	}

	public List<JSONObject> getList() {
		return list;
	}
}
