/*
 * Holds one table-of-contents entry, with its id, name and fee type, parsed from a JSON object. A
 * null object or a JSONException leaves the remaining fields at 0 or null.
 */
package com.norrobex.protocol.data;

import com.norrobex.protocol.control.dataControl.DCBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <dd>说明：目录信息类
 */
public class DirInfo implements DataInfo{
	/**
	 * Named values for the feetype field; parsing stores whatever integer the JSON holds, not only
	 * these.
	 */
	public static final int FEE_TYPE_UNBUY=2;
	public static final int FEE_TYPE_BUY=3;
	public static final int FEE_TYPE_VIP=4;
	
	private int pid;
	private String pname;
	private int feetype;
	
	public DirInfo(JSONObject jsonObject){
		if (jsonObject==null){
			return;
		}
		try {
			pid = DCBase.getInt("pid", jsonObject);
			pname = DCBase.getString("pname", jsonObject);
			feetype = DCBase.getInt("feetype", jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public int getPid() {
		return pid;
	}
	public void setPid(int pid) {
		this.pid = pid;
	}
	public String getpName() {
		return pname;
	}
	public void setpName(String pName) {
		this.pname = pName;
	}
	public int getFeeType() {
		return feetype;
	}
	public void setFeeType(int feeType) {
		this.feetype = feeType;
	}
}
