package com.norrobex.protocol.data;

import org.json.JSONObject;

/**
 * <dd>说明：可下载的字体
 */
public class TypefaceInfo implements DataInfo {

	public TypefaceInfo(JSONObject jsonObject) {
	}
}
