package com.norrobex.protocol.control.dataControl;

import com.norrobex.protocol.control.IControl;
import com.norrobex.protocol.data.ApplicationRecommendInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用推荐列表: href, total, datalist
 */
public class DCApplicationRecommend implements IControl {
	private String href;
	private int total;
	private List<ApplicationRecommendInfo> list;

	public DCApplicationRecommend(byte[] json) throws JSONException {
		String str = new String(json);
		try {
			JSONObject jsonObj = new JSONObject(str);
			href = DCBase.getString("href", jsonObj);
			total = DCBase.getInt("total", jsonObj);
			JSONArray arr = DCBase.getJSONArray("datalist", jsonObj);
			if (arr != null) {
				list = new ArrayList<ApplicationRecommendInfo>();
				for (int i = 0; i < arr.length(); i++) {
					list.add(new ApplicationRecommendInfo(arr.getJSONObject(i)));
				}
			}
		} catch (JSONException e) {
			throw new JSONException("!!!!!DCApplicationRecommend解释JSON数据异常!!!!!");
		}
	}

	@Override
	public int getType() {
		return 20015;
	}

	public String getHref() {
		return href;
	}

	public int getTotal() {
		return total;
	}

	public List<ApplicationRecommendInfo> getList() {
		return list;
	}
}
