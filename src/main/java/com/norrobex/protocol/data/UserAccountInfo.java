package com.norrobex.protocol.data;

import com.norrobex.protocol.control.dataControl.DCBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <dd>说明：用户账户信息
 */
public class UserAccountInfo implements DataInfo {
	private String userId;
	private String nickName;
	private String balance;

	public UserAccountInfo(JSONObject jsonObject) {
		if (jsonObject == null) {
			return;
		}
		try {
			userId = DCBase.getString("userid", jsonObject);
			nickName = DCBase.getString("nickname", jsonObject);
			balance = DCBase.getString("balance", jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getUserId() {
		return userId;
	}

	public String getNickName() {
		return nickName;
	}

	public String getBalance() {
		return balance;
	}
}
