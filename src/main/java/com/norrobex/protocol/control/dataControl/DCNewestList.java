package com.norrobex.protocol.control.dataControl;

import com.norrobex.protocol.control.IControl;
import com.norrobex.protocol.data.NewestInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 最新章节列表: href, total, datalist
 */
public class DCNewestList implements IControl {
	private String href;
	private int total;
	private List<NewestInfo> list;

	public DCNewestList(byte[] json) throws JSONException {
		String str = new String(json);
		try {
			JSONObject jsonObj = new JSONObject(str);
			href = DCBase.getString("href", jsonObj);
			total = DCBase.getInt("total", jsonObj);
			JSONArray arr = DCBase.getJSONArray("datalist", jsonObj);
			if (arr != null) {
				list = new ArrayList<NewestInfo>();
				for (int i = 0; i < arr.length(); i++) {
					list.add(new NewestInfo(arr.getJSONObject(i)));
				}
			}
		} catch (JSONException e) {
			throw new JSONException("!!!!!DCNewestList解释JSON数据异常!!!!!");
		}
	}

	@Override
	public int getType() {
		return 20019;
	}

	public String getHref() {
		return href;
	}

	public int getTotal() {
		return total;
	}

	public List<NewestInfo> getList() {
		return list;
	}
}
