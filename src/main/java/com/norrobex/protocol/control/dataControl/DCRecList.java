package com.norrobex.protocol.control.dataControl;

import com.norrobex.protocol.control.IControl;
import com.norrobex.protocol.data.RecInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推荐模块: 标题, 样式, 推荐项
 */
public class DCRecList implements IControl {
	private String title;
	private String subtitle;
	private String defaultcolor;
	private int style;
	private List<RecInfo> recList;

	public DCRecList() {
	}

	public DCRecList(byte[] json) throws JSONException {
		this(new JSONObject(new String(json)));
	}

	public DCRecList(JSONObject jsonObj) throws JSONException {
		try {
			title = DCBase.getString("title", jsonObj);
			subtitle = DCBase.getString("subtitle", jsonObj);
			defaultcolor = DCBase.getString("defaultcolor", jsonObj);
			style = DCBase.getInt("style", jsonObj);
			JSONArray arr = DCBase.getJSONArray("reclist", jsonObj);
			if (arr != null) {
				recList = new ArrayList<RecInfo>();
				for (int i = 0; i < arr.length(); i++) {
					recList.add(new RecInfo(arr.getJSONObject(i)));
				}
			}
		} catch (JSONException e) {
			throw new JSONException("!!!!!DCRecList解释JSON数据异常!!!!!");
		}
	}

	@Override
	public int getType() {
		return 20009;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setDefaultcolor(String defaultcolor) {
		this.defaultcolor = defaultcolor;
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public List<RecInfo> getRecList() {
		return recList;
	}

	public void setRecList(List<RecInfo> recList) {
		this.recList = recList;
	}
}
