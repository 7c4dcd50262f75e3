/*
 * Holds a layout directive parsed from JSON: dtype selects a line break, a blank space or a
 * divider through the three constants, and num gives the blank height. It has no position of its
 * own, so the IControl position methods do nothing and it never reports a hit.
 */
package com.norrobex.protocol.control.baseControl;

import com.norrobex.protocol.control.IControl;
import com.norrobex.protocol.control.dataControl.DCBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
* <p>Title: BCTypeset</p>
* <p>Description: 排版标签</p>
 */
public class BCTypeset implements IControl, IBCInterface{
    //换行
    public static final int TYPESET_TYPE_BR = 1;
    //留白
    public static final int TYPESET_TYPE_BLANK = 2;
    //分割线
    public static final int TYPESET_TYPE_DIVIDER = 3;
	//排版类型
	private int dtype;
	//留白高度
	private int num;
	/**
	 * These public endpoints default to -1, and nothing in this class assigns them.
	 */
	public int x0 = -1, y0 = -1;
	public int x1 = -1, y1 = -1;
	
	public BCTypeset(JSONObject BCTypesetObject) throws JSONException{
		if (BCTypesetObject == null) {
			return;
		}
		try{
			// dtype is stored as read, without being checked against the constants 1 to 3.
			dtype = DCBase.getInt("dtype", BCTypesetObject);
			num = DCBase.getInt("num", BCTypesetObject);
		}catch(JSONException e){
			throw new JSONException("!!!!!BCTypeset解释异常!!!!!");
		}
	}
	public int getDtype() {
		return dtype;
	}
	public void setDtype(int dtype) {
		this.dtype = dtype;
	}
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	
	@Override
	public int getType() {
		return 10005;
	}

	@Override
	public int getAlign() {
		return 0;
	}

	@Override
	public String getHref() {
		return null;
	}

	@Override
	public boolean isSelected(int x, int y) {
		return false;
	}

	@Override
	public void setX(int x) {
	}

	@Override
	public void setY(int y) {
	}

	@Override
	public int getX() {
		return 0;
	}

}
