/*
 * Parses a JSON byte payload holding type, funid and a datalist array into a list of UserAvatar
 * entries. The constructor reads the two integers first, then builds the list, and replaces any
 * parse failure with one fixed-message exception.
 */
package com.norrobex.protocol.control.dataControl;

import com.norrobex.protocol.control.IControl;
import com.norrobex.protocol.data.UserAvatar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该控件存放用户自定义头像信息
 * @ClassName: DCUserAvatar 
 *
 */
public class DCUserAvatar implements IControl{
	
	/**
	 * Filled from the payload's type key. getType below returns a fixed code, not this value.
	 */
	private int type;
	private int funid;
	/**
	 * Stays null when datalist is missing or JSON null.
	 */
	private List<UserAvatar> avatarlist = null;
	
	public DCUserAvatar(byte[] b) throws JSONException
	{
		super();
		
		// Decoded with the platform default charset.
		String value = new String(b);	
		
		try {
			JSONObject obj = new JSONObject(value);
			this.type = DCBase.getInt("type", obj);
			this.funid = DCBase.getInt("funid", obj);
			setAvatarList(obj);
		} catch (JSONException e) {
			throw new JSONException("!!!!!DCTypeList解释JSON数据异常!!!!!");
		}
	}
	
	/**
	 * Stores the list only after every element has parsed, so a malformed element leaves
	 * avatarlist as it was.
	 */
	private void setAvatarList(JSONObject obj) throws JSONException{
		if(!obj.isNull("datalist")){
			JSONArray arr = obj.getJSONArray("datalist");
			List<UserAvatar> avatarArrList = new ArrayList<UserAvatar>();
			int typelen = arr.length();
			for(int i=0; i<typelen;i++){
				JSONObject avatarobj = arr.getJSONObject(i);
				avatarArrList.add(new UserAvatar(avatarobj));
			}
			this.avatarlist = avatarArrList;
		}
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getFunid() {
		return funid;
	}

	public void setFunid(int funid) {
		this.funid = funid;
	}

	public List<UserAvatar> getAvatarlist() {
		return avatarlist;
	}

	public void setAvatarlist(List<UserAvatar> avatarlist) {
		this.avatarlist = avatarlist;
	}

	@Override
	public int getType() {
		// Fixed code for this control kind, independent of the parsed type field.
		return 20024;
	}

}
