package com.norrobex.protocol.data;

/**
 * <dd>说明：排行标签 (名称, 排行类型)
 */
public class RankTabInfo implements DataInfo {
	private String title;
	private int pty;

	public RankTabInfo(String title, int pty) {
		this.title = title;
		this.pty = pty;
	}

	public String getTitle() {
		return title;
	}

	public int getPty() {
		return pty;
	}
}
