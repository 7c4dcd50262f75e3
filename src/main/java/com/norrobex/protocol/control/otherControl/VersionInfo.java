package com.norrobex.protocol.control.otherControl;

import com.norrobex.protocol.control.IControl;

/**
 * 版本检验结果: 安装包长度, 下载地址, 说明
 */
public class VersionInfo implements IControl {

	public VersionInfo(int length, String url, String backup) {
	}

	@Override
	public int getType() {
		return 11;
	}
}
