package com.norrobex.protocol.control.dataControl;

import com.norrobex.protocol.control.IControl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 操作结果: code 返回码, msg 提示
 */
public class DCActionResult implements IControl {
	private int code;
	private String msg;

	public DCActionResult(byte[] json) throws JSONException {
		String str = new String(json);
		try {
			JSONObject jsonObj = new JSONObject(str);
			code = DCBase.getInt("code", jsonObj);
			msg = DCBase.getString("msg", jsonObj);
		} catch (JSONException e) {
			throw new JSONException("!!!!!DCActionResult解释JSON数据异常!!!!!");
		}
	}

	@Override
	public int getType() {
		return 20025;
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}
}
