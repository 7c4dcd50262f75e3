package com.norrobex.protocol.data;

/**
 * <dd>说明：启动图的一张图片
 */
public class StartLogoUnit implements DataInfo {
	private int id;
	private String imgUrl;

	public StartLogoUnit(int id, String imgUrl) {
		this.id = id;
		this.imgUrl = imgUrl;
	}

	public int getId() {
		return id;
	}

	public String getImgUrl() {
		return imgUrl;
	}
}
