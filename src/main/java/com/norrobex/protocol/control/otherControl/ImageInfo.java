package com.norrobex.protocol.control.otherControl;

import com.norrobex.protocol.control.IControl;

/**
 * 服务器下发的一张图片 (模块名和原始字节)
 */
public class ImageInfo implements IControl {

	public ImageInfo(String moduleName, int length, byte[] data) {
	}

	@Override
	public int getType() {
		return 26;
	}
}
