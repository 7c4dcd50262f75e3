/*
 * Builds a clickable button control from a JSON object, holding its label, image, font size, link
 * and size strings, plus layout coordinates that callers fill in. The constructor reads each field
 * through DCBase helpers. setX, setY and the public x, y, w and h fields define the box that
 * isSelected tests. BCCountdown extends it and reassigns the protected value, isbold and color
 * fields.
 */
package com.norrobex.protocol.control.baseControl;

import com.norrobex.protocol.control.IControlWithPic;
import com.norrobex.protocol.control.dataControl.DCBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
* <p>Title: BCButton</p>
* <p>Description: 按钮</p>
 */
public class BCButton implements IControlWithPic, IBCInterface{
	//显示的字符串
	protected String value;
	//对齐方式
	private int align;
	//显示图片
	private BCImage pic;
	//字体尺寸
	private int fontsize;
	//链接地址
	private String href;
	
	//显示图片宽度
	private String width;
	//显示图片高度
	private String height;
	
	//字符开始x坐标
	public int textX;
	//字符开始y坐标
	public int textY;
	
	/** 是否加粗 */
	protected int isbold = 0;
	/** 字体颜色 */
	protected int color = 0xff000000;
	
	/** 点坐标 */
	public int x, y;
	/** 宽, 高 */
	public int w, h;
	/** 右和底坐标 */
	public int right, bottom;
	
	/**
	 * 构造方法
	 * @param buttonObject
	 * @throws JSONException
	 */
	public BCButton(JSONObject buttonObject) throws JSONException{
		// A null object leaves every field at its default, so value, href and pic stay null and
		// isSelected returns false.
		if (buttonObject == null) {
			return;
		}
		try{
			value = DCBase.getString("value", buttonObject);
			align = DCBase.getInt("align", buttonObject);
			pic = DCBase.getBCImage(buttonObject);
			fontsize = DCBase.getInt("fontsize", buttonObject);
			href = DCBase.getString("href", buttonObject);
			width = DCBase.getString("width", buttonObject);
			height = DCBase.getString("height", buttonObject);
		}catch(JSONException e){
			// Any JSONException from the reads is replaced by a new one with a fixed message, so
			// the original cause is not carried along.
			throw new JSONException("!!!!!BCButton解释异常!!!!!");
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
	public BCImage getPic() {
		return pic;
	}
	public void setPic(BCImage pic) {
		this.pic = pic;
	}
	public int getFontsize() {
		return fontsize;
	}
	public void setFontsize(int fontsize) {
		// Zero is stored as 1, but the constructor assigns fontsize directly, so a parsed 0 stays
		// 0 until this setter is called.
		if (fontsize == 0) {
			this.fontsize = 1;
		} else {
			this.fontsize = fontsize;
		}
	}
	public String getHref() {
		return href;
	}
	public void setHref(String href) {
		this.href = href;
	}
	public String getWidth() {
		return width;
	}
	public void setWidth(String width) {
		this.width = width;
	}
	public String getHeight() {
		return height;
	}
	public void setHeight(String height) {
		this.height = height;
	}

	@Override
	public int getType() {
		return 10004;
	}

	@Override
	public BCImage getImage(int index) {
		return pic;
	}

	@Override
	public boolean isSelected(int x, int y) {
		// Only a button with a non-empty href can be hit.
		if (this.href == null || this.href.length() == 0) {
			return false;
		}
		// Both edges are excluded: with x = 10 and w = 50, only x values 11 through 59 hit, and w
		// and h must be set first or the box is empty.
		return (this.x < x && x < this.x + w) && (this.y < y && y < this.y + h);
	}

	@Override
	public void setX(int x) {
		this.x = x;
	}

	@Override
	public void setY(int y) {
		this.y = y;
	}

	@Override
	public int getX() {
		return x;
	}
	
	/**
	 * 是否加粗
	 * @return
	 */
	public boolean isBold() {
		return isbold == 1;
	}
	
	public long getColor() {
		return this.color;
	}

	@Override
	public int getImageCount() {
		return 1;
	}
	
}
