package com.norrobex.protocol.control.dataControl;

import com.norrobex.protocol.control.IControl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单号
 */
public class DCOrderNumber implements IControl {
	private String orderNumber;

	public DCOrderNumber(byte[] json) throws JSONException {
		String str = new String(json);
		try {
			JSONObject jsonObj = new JSONObject(str);
			orderNumber = DCBase.getString("orderno", jsonObj);
		} catch (JSONException e) {
			throw new JSONException("!!!!!DCOrderNumber解释JSON数据异常!!!!!");
		}
	}

	@Override
	public int getType() {
		return 20012;
	}

	public String getOrderNumber() {
		return orderNumber;
	}
}
