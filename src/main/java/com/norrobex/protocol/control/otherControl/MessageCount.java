package com.norrobex.protocol.control.otherControl;

import com.norrobex.protocol.control.IControl;

/**
 * 未读消息数
 */
public class MessageCount implements IControl {
	private int count;

	public MessageCount(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}

	@Override
	public int getType() {
		return 0;
	}
}
