package com.norrobex.protocol.control.otherControl;

import com.norrobex.protocol.control.IControl;

/**
 * 未读消息数
 */
public class MessageCount implements IControl {

	public MessageCount(int count) {
	}

	@Override
	public int getType() {
		return 0;
	}
}
