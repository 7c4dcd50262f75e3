package com.norrobex.protocol;

import com.norrobex.protocol.control.IControl;

/**
 * 协议解析结果的接收者
 */
public interface IParserObserver {
	void onParserDataSuccess(IControl data);

	void onParserFailure(byte code);
}
