package com.norrobex.protocol.data;

/**
 * <dd>说明：启动图的一张图片
 */
public class StartLogoUnit implements DataInfo {

	public StartLogoUnit(int id, String imgUrl) {
	}
}
