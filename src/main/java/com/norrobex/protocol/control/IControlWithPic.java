package com.norrobex.protocol.control;

import com.norrobex.protocol.control.baseControl.BCImage;

/**
 * 带图片的控件
 */
public interface IControlWithPic extends IControl {
	int getImageCount();

	BCImage getImage(int index);
}
