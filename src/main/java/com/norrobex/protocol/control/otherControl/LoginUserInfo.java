package com.norrobex.protocol.control.otherControl;

import org.json.JSONObject;

/**
 * 登录返回的用户信息 (ggInfo / userInfo)
 */
public class LoginUserInfo {
	private String json;

	public LoginUserInfo(JSONObject jsonData) {
		json = jsonData.toString();
	}

	@Override
	public String toString() {
		return json;
	}
}
