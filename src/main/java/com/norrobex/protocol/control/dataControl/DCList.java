package com.norrobex.protocol.control.dataControl;

import com.norrobex.protocol.control.IControl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 列表数据控件 (href, total, datalist): datalist 的每项由 {@link #item(JSONObject)} 转为列表元素
 */
public abstract class DCList<T> implements IControl {
	private List<T> list;

	protected DCList(byte[] json) throws JSONException {
		String str = new String(json);
		try {
			JSONArray arr = DCBase.getJSONArray("datalist", new JSONObject(str));
			if (arr != null) {
				list = new ArrayList<T>();
				for (int i = 0; i < arr.length(); i++) {
					list.add(item(arr.getJSONObject(i)));
				}
			}
		} catch (JSONException e) {
			throw new JSONException("!!!!!" + getClass().getSimpleName() + "解释JSON数据异常!!!!!");
		}
	}

	protected abstract T item(JSONObject json) throws JSONException;

	public List<T> getList() {
		return list;
	}
}
