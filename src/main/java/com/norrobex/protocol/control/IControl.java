package com.norrobex.protocol.control;

/**
 * 协议控件: 基础控件 1000x, 数据控件 2xxxx, 其他控件 3xxxx
 */
public interface IControl {
	/** 控件类型 */
	int getType();
}
