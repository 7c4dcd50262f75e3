package com.norrobex.protocol.control.otherControl;

import com.norrobex.protocol.control.IControl;

/**
 * 服务器下发的一张图片 (模块名和原始字节)
 */
public class ImageInfo implements IControl {
	private String moduleName;
	private int length;
	private byte[] data;

	public ImageInfo(String moduleName, int length, byte[] data) {
		this.moduleName = moduleName;
		this.length = length;
		this.data = data;
	}

	public String getModuleName() {
		return moduleName;
	}

	public int getLength() {
		return length;
	}

	public byte[] getData() {
		return data;
	}

	@Override
	public int getType() {
		return 26;
	}
}
