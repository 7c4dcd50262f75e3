package com.norrobex.protocol.control.dataControl;

import com.norrobex.protocol.control.IControl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的包月列表: href, total, datalist
 */
public class DCPersonalMonthlyList implements IControl {
	private String href;
	private int total;
	private List<DCMonthlyDetail> list;

	public DCPersonalMonthlyList(byte[] json) throws JSONException {
		String str = new String(json);
		try {
			JSONObject jsonObj = new JSONObject(str);
			href = DCBase.getString("href", jsonObj);
			total = DCBase.getInt("total", jsonObj);
			JSONArray arr = DCBase.getJSONArray("datalist", jsonObj);
			if (arr != null) {
				list = new ArrayList<DCMonthlyDetail>();
				for (int i = 0; i < arr.length(); i++) {
					list.add(new DCMonthlyDetail(arr.getJSONObject(i).toString().getBytes()));
				}
			}
		} catch (JSONException e) {
			throw new JSONException("!!!!!DCPersonalMonthlyList解释JSON数据异常!!!!!");
		}
	}

	@Override
	public int getType() {
		return 20022;
	}

	public String getHref() {
		return href;
	}

	public int getTotal() {
		return total;
	}

	public List<DCMonthlyDetail> getList() {
		return list;
	}
}
