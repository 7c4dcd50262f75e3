/*
 * Holds a hyperlink text control parsed from JSON. Callers assign subStrings and the per-line
 * subStringLocations rows of x, y and width. Those rows drive hit testing and positioning: setX,
 * setY and getX touch only the first row, while isSelected scans every row.
 */
package com.norrobex.protocol.control.baseControl;

import com.norrobex.protocol.control.IControl;
import com.norrobex.protocol.control.dataControl.DCBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
* <p>Title: BCHyperlink</p>
* <p>Description: 超链接</p>
 */
public class BCHyperlink implements IControl, IBCInterface{
	//显示的字符串
	private String value;
	//对齐方式
	private int align;
	//字体尺寸
	private int fontsize;
	//链接地址
	private String href;
	
	/** 切开的每一行 */
	public String[] subStrings = null;
	/** 切开每一行在整体中的位置(x, y, width(line)) */
	public int[][] subStringLocations = null;
	/**
	 * This extra vertical gap is added to fontsize to form each line's hit height in isSelected.
	 */
	public int lineSpace;
	
	/**
	 * 构造方法
	 * @param hyperlinkObject
	 * @throws JSONException
	 */
	public BCHyperlink(JSONObject hyperlinkObject) throws JSONException{
		if (hyperlinkObject == null) {
			return;
		}
		try{
			value = DCBase.getString("value", hyperlinkObject);
			align = DCBase.getInt("align", hyperlinkObject);
			fontsize = DCBase.getInt("fontsize", hyperlinkObject);
			href = DCBase.getString("href", hyperlinkObject);
		}catch(JSONException e){
			throw new JSONException("!!!!!BCHyperlink解释异常!!!!!");
		}
	}
	
	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param value the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}

	public int getAlign() {
		return align;
	}
	public void setAlign(int align) {
		this.align = align;
	}
	public int getFontsize() {
		return fontsize;
	}
	public void setFontsize(int fontsize) {
		this.fontsize = fontsize;
	}
	public String getHref() {
		return href;
	}
	public void setHref(String href) {
		this.href = href;
	}

	@Override
	public int getType() {
		return 10002;
	}
	
	public BCImage getImage(int index) {
		return null;
	}

	public int getImageCount() {
		return 0;
	}

	@Override
	public boolean isSelected(int x, int y) {
		if (this.href == null || this.href.length() == 0) {
			return false;
		}
		// This local shadows the field, and the hit height for each line is the font size plus the
		// extra gap.
		int lineSpace = this.fontsize + this.lineSpace;
		int size = this.subStringLocations.length;
		int charHeight = getFontsize();
		for (int idx = 0; idx < size; idx++) {
			int xx = subStringLocations[idx][0];
			// Row y is treated as the baseline, so the box starts one font size above it: with
			// fontsize 16, lineSpace 4 and row (0, 40, 100), points with 0 < x < 100 and 24 < y <
			// 44 hit.
			int yy = subStringLocations[idx][1] - charHeight;
			int width = subStringLocations[idx][2];
			if ((xx < x && x < xx + width) && (yy < y && y < yy + lineSpace)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void setX(int x) {
		// subStringLocations must hold at least one row before this method, setY or getX is
		// called.
		this.subStringLocations[0][0] = x;
	}

	@Override
	public void setY(int y) {
		this.subStringLocations[0][1] = y;
	}

	@Override
	public int getX() {
		return this.subStringLocations[0][0];
	}
	
}
