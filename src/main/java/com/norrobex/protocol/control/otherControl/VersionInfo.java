package com.norrobex.protocol.control.otherControl;

import com.norrobex.protocol.control.IControl;

/**
 * 版本检验结果: 安装包长度, 下载地址, 说明
 */
public class VersionInfo implements IControl {
	private int length;
	private String url;
	private String backup;

	public VersionInfo(int length, String url, String backup) {
		this.length = length;
		this.url = url;
		this.backup = backup;
	}

	public int getLength() {
		return length;
	}

	public String getUrl() {
		return url;
	}

	public String getBackup() {
		return backup;
	}

	@Override
	public int getType() {
		return 11;
	}
}
