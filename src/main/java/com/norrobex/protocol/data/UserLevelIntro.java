package com.norrobex.protocol.data;

import org.json.JSONObject;

/**
 * <dd>说明：用户等级说明
 */
public class UserLevelIntro implements DataInfo {

	public UserLevelIntro(JSONObject jsonObject) {
	}
}
