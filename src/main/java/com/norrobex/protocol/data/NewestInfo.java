/*
 * Holds the book id and menu id of a latest-chapter entry, read from the "bookid" and "menuid"
 * keys. A null object leaves both at 0, and a JSONException on the first key leaves menuID at 0.
 */
package com.norrobex.protocol.data;

import com.norrobex.protocol.control.dataControl.DCBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <dd>说明：最新章节信息
 */

public class NewestInfo implements DataInfo {
	private int bookID;
	private int menuID;
	
	public NewestInfo(JSONObject json){
		if(json == null){
			return;
		}
		try {
			bookID = DCBase.getInt("bookid", json);
			menuID = DCBase.getInt("menuid", json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public int getBookID() {
		return bookID;
	}
	public void setBookID(int nid) {
		this.bookID = nid;
	}
	public int getMenuID() {
		return menuID;
	}
	public void setMenuID(int menuid) {
		this.menuID = menuid;
	}
}
