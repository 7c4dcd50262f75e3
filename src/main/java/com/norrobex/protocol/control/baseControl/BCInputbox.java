package com.norrobex.protocol.control.baseControl;

import com.norrobex.protocol.control.IControl;
import com.norrobex.protocol.control.dataControl.DCBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
* <p>Title: BCInputbox</p>
* <p>Description: 输入框</p>
 */
public class BCInputbox implements IControl, IBCInterface{
	//对齐方式
	private int align;
	//字体尺寸
	private int fontsize;
	//列数
	private int col;
	//行数
	private int row;

	/** 点坐标 */
	public int x, y;
	/** 宽, 高 */
	public int w, h;

	public BCInputbox(JSONObject inputObject) throws JSONException{
		if (inputObject == null) {
			return;
		}
		try{
			align = DCBase.getInt("align", inputObject);
			fontsize = DCBase.getInt("fontsize", inputObject);
			col = DCBase.getInt("col", inputObject);
			row = DCBase.getInt("row", inputObject);
		}catch(JSONException e){
			throw new JSONException("!!!!!BCInputbox解释异常!!!!!");
		}
	}

	public int getFontsize() {
		return fontsize;
	}
	public void setFontsize(int fontsize) {
		this.fontsize = fontsize;
	}
	public int getCol() {
		return col;
	}
	public int getRow() {
		return row;
	}

	@Override
	public int getType() {
		return 10006;
	}

	@Override
	public int getAlign() {
		return align;
	}

	@Override
	public String getHref() {
		return null;
	}

	@Override
	public boolean isSelected(int x, int y) {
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
}
