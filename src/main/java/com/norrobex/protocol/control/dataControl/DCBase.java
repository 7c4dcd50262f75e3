package com.norrobex.protocol.control.dataControl;

import com.norrobex.protocol.control.baseControl.BCImage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据控件的JSON取值. 缺少或为null的键: 字符串为"", 整数为-1(未设置), 小数为0, 布尔为false, 数组和图片为null.
 */
public class DCBase {

	public static String getString(String key, JSONObject json) throws JSONException {
		return json.isNull(key) ? "" : json.getString(key);
	}

	public static int getInt(String key, JSONObject json) throws JSONException {
		return json.isNull(key) ? -1 : json.getInt(key);
	}

	public static long getLong(String key, JSONObject json) throws JSONException {
		return json.isNull(key) ? -1 : json.getLong(key);
	}

	public static float getFloat(String key, JSONObject json) throws JSONException {
		return json.isNull(key) ? 0 : (float) json.getDouble(key);
	}

	public static double getDouble(String key, JSONObject json) throws JSONException {
		return json.isNull(key) ? 0 : json.getDouble(key);
	}

	public static boolean getBoolean(String key, JSONObject json) throws JSONException {
		return !json.isNull(key) && json.getBoolean(key);
	}

	public static JSONArray getJSONArray(String key, JSONObject json) throws JSONException {
		return json.isNull(key) ? null : json.getJSONArray(key);
	}

	/**
	 * 同一对象中的图片字段(imgid, src / imgsrc), 都没有时为null
	 */
	public static BCImage getBCImage(JSONObject json) throws JSONException {
		if (json.isNull("imgid") && json.isNull("src") && json.isNull("imgsrc")) {
			return null;
		}
		return new BCImage(json);
	}
}
