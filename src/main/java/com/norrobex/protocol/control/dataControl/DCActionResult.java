package com.norrobex.protocol.control.dataControl;

import com.norrobex.protocol.control.IControl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 操作结果: code 返回码, msg 提示
 */
public class DCActionResult implements IControl {

	public DCActionResult(byte[] json) throws JSONException {
		String str = new String(json);
		try {
			new JSONObject(str);
		} catch (JSONException e) {
			throw new JSONException("!!!!!DCActionResult解释JSON数据异常!!!!!");
		}
	}

	@Override
	public int getType() {
		return 20025;
	}
}
