/*
 * Holds a plain text control parsed from JSON: its string, alignment, long color, font size and
 * bold flag. Callers split the text into subStrings with per-line x, y and width rows. setX, setY
 * and getX read or write only the first row. It carries no link and never reports a hit.
 */
package com.norrobex.protocol.control.baseControl;

import com.norrobex.protocol.control.IControl;
import com.norrobex.protocol.control.dataControl.DCBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
* <p>Title: BCText</p>
* <p>Description: 文本</p>
 */
public class BCText implements IControl, IBCInterface{
	//显示的字符串
	private String value;
	//对齐方式
	private int align;
	//字体颜色
	private long color;
	//字体尺寸
	private int fontsize;
	//是否是粗体
	private int isbold;
	
	/** 切开的每一行 */
	public String[] subStrings = null;
	/** 切开每一行在整体中的位置(x, y, width(line)) */
	public int[][] subStringLocations = null;
	
	/**
	 * 构造方法
	 * @param textObject 文本对象
	 * @throws JSONException
	 */
	public BCText(JSONObject textObject) throws JSONException{
		if (textObject == null) {
			return;
		}
		try{
			value = DCBase.getString("value", textObject);
			align = DCBase.getInt("align", textObject);
			// The color is read as a long here, while BCButton keeps an int.
			color = DCBase.getLong("color", textObject);
			fontsize = DCBase.getInt("fontsize", textObject);
			isbold = DCBase.getInt("isbold", textObject);
		}catch(JSONException e){
			throw new JSONException("!!!!!BCText解释异常!!!!!");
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
	public long getColor() {
		return color;
	}
	public void setColor(long color) {
		this.color = color;
	}
	public int getFontsize() {
		return fontsize;
	}
	public void setFontsize(int fontsize) {
		this.fontsize = fontsize;
	}
	public int getIsbold() {
		return isbold;
	}
	public void setIsbold(int isbold) {
		this.isbold = isbold;
	}
	public boolean isBold() {
		// Only 1 counts as bold; any other value, including 2, gives false.
		return isbold == 1;
	}

	@Override
	public void setX(int x) {
		// subStringLocations must have a first row before any of the positioning calls.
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

	@Override
	public int getType() {
		return 10001;
	}

	@Override
	public String getHref() {
		return null;
	}

	@Override
	public boolean isSelected(int x, int y) {
		// Text is never clickable, which matches the null href.
		return false;
	}
}
