/*
 * Parses a server reply to a comment submission into its code and message. Any JSONException while
 * reading is replaced by a new one with a fixed message, so callers see the failure but not its
 * original detail.
 */
package com.norrobex.protocol.data;

import com.norrobex.protocol.control.dataControl.DCBase;

import org.json.JSONException;
import org.json.JSONObject;

public class SendComment {
	private int code;// 返回码
	private String msg;// 返回消息

	public SendComment(String jsonStr) throws JSONException {
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			code = DCBase.getInt("code", jsonObject);
			msg = DCBase.getString("msg", jsonObject);
		} catch (JSONException e) {
			throw new JSONException("!!!!!DCSendComment解释JSON数据异常!!!!!");
		}
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
