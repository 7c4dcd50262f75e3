package com.norrobex.protocol.data;

import org.json.JSONObject;

/**
 * <dd>说明：可选头像
 */
public class UserAvatar implements DataInfo {

	public UserAvatar(JSONObject jsonObject) {
	}
}
