package com.norrobex.protocol.data;

import org.json.JSONObject;

/**
 * <dd>说明：书包(礼包)中的一项
 */
public class BookBagInfo implements DataInfo {

	public BookBagInfo(JSONObject jsonObject) {
	}
}
