package com.norrobex.protocol.data;

import org.json.JSONObject;

/**
 * <dd>说明：升级奖励
 */
public class UserReward implements DataInfo {

	public UserReward(JSONObject jsonObject) {
	}
}
