package com.norrobex.protocol.control.baseControl;

/**
 * 可排版的基础控件
 */
public interface IBCInterface {
	/** 对齐方式: 2 居中, 3 右对齐 */
	int getAlign();

	String getHref();

	boolean isSelected(int x, int y);

	void setX(int x);

	void setY(int y);

	int getX();
}
