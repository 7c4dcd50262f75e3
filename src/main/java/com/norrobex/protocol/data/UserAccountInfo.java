package com.norrobex.protocol.data;

import org.json.JSONObject;

/**
 * <dd>说明：用户账户信息
 */
public class UserAccountInfo implements DataInfo {

	public UserAccountInfo(JSONObject jsonObject) {
	}
}
