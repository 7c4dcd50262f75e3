/*
 * Extends the common page with left and right button labels and actions plus a function id. These
 * are read after the common page fields, from the same stream or JSON object. The class reports
 * its own control type code, which overrides the parent's.
 */
package com.norrobex.protocol.control.otherControl;

import com.norrobex.protocol.control.IControl;
import com.norrobex.protocol.control.dataControl.DCBase;

import java.io.DataInputStream;
import java.io.IOException;

import jb.activity.mbook.utils.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 弹出页协议实体类
 */

public class OCPopupPage extends OCCommonPage implements IControl{
	private int funid = 0;
	private String lstr;
	private String laction;
	private String rstr;
	private String raction;
	private int type;
	
	public OCPopupPage(DataInputStream dataInputStream) throws IOException {
		// The parent constructor consumes the common page fields first. The popup fields must
		// therefore follow them in the stream in exactly this order: left label, left action,
		// right label, right action, and then the function id as an int.
		super(dataInputStream);
		try {
			String lstr = dataInputStream.readUTF();
			setLstr(lstr);
			String laction = dataInputStream.readUTF();
			setLaction(laction);
			String rstr = dataInputStream.readUTF();
			setRstr(rstr);
			String raction = dataInputStream.readUTF();
			setRaction(raction);
			int funid = dataInputStream.readInt();
			this.funid = funid;
			LogUtil.log("OCPopupPage,lstr = " + lstr + ",laction = " + laction + ",rstr = " +
				rstr + ",raction = " + raction + ",funid:" + funid);
		} catch(IOException e) {
			throw new IOException("!!!!!OCPopupPage解释异常!!!!!");
		}
	}
	
	/**
	 * The parent already swallows its own errors. Here too, any exception is only printed, so the
	 * fields after the failing read stay unset; for example, if reading "funid" throws, the four
	 * strings are kept and funid stays 0.
	 */
	public OCPopupPage(JSONObject JsonData) throws JSONException {
		super(JsonData);
		if(JsonData!=null){
			try{
				this.lstr = DCBase.getString("lstr", JsonData);
				this.laction = DCBase.getString("laction", JsonData);
				this.rstr = DCBase.getString("rstr", JsonData);
				this.raction = DCBase.getString("raction", JsonData);
				this.funid = DCBase.getInt("funid", JsonData);
				this.type = DCBase.getInt("type", JsonData);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	public String getLstr() {
		return lstr;
	}

	public void setLstr(String lstr) {
		this.lstr = lstr;
	}

	public String getLaction() {
		return laction;
	}

	public void setLaction(String laction) {
		this.laction = laction;
	}

	public String getRstr() {
		return rstr;
	}

	public void setRstr(String rstr) {
		this.rstr = rstr;
	}

	public String getRaction() {
		return raction;
	}

	public void setRaction(String raction) {
		this.raction = raction;
	}

	public int getFunid() {
		return this.funid;
	}

	public int getType() {
		return 30002;
	}
}
