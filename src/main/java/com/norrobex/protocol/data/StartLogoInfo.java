package com.norrobex.protocol.data;

import java.util.List;

/**
 * <dd>说明：启动图 (有效时间, 图片版本, 图片列表)
 */
public class StartLogoInfo implements DataInfo {
	private long startTime;
	private long endTime;
	private int imgVersion;
	private List<StartLogoUnit> logoList;

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setImgVersion(int imgVersion) {
		this.imgVersion = imgVersion;
	}

	public void setLogoList(List<StartLogoUnit> logoList) {
		this.logoList = logoList;
	}
}
