package com.norrobex.protocol.control.dataControl;

import com.norrobex.protocol.control.IControl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单号
 */
public class DCOrderNumber implements IControl {

	public DCOrderNumber(byte[] json) throws JSONException {
		String str = new String(json);
		try {
			new JSONObject(str);
		} catch (JSONException e) {
			throw new JSONException("!!!!!DCOrderNumber解释JSON数据异常!!!!!");
		}
	}

	@Override
	public int getType() {
		return 20012;
	}
}
