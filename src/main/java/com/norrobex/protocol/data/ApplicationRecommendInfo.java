/*
 * Holds one recommended application parsed from a server JSON object, and its getters only read
 * what the constructor stored. The constructor copies each field through DCBase and also keeps the
 * whole object's text. A null object leaves every field at its default, with the stored text "". A
 * JSONException midway is printed and stops parsing, so fields read after the failing key keep
 * their defaults.
 */
package com.norrobex.protocol.data;

import com.norrobex.protocol.control.baseControl.BCImage;
import com.norrobex.protocol.control.dataControl.DCBase;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 *
 * <dd>说明：应用推荐信息实体类
 */
public class ApplicationRecommendInfo implements DataInfo {
	
	/**
	 * Raw text of the source object, so the record can be passed on or stored as JSON; stays ""
	 * when built from null.
	 */
	private String json = "";
	// 标题
	private String title;
	private String ver;
	private String time;
	private String size;
	private String href;
	private BCImage cover;
	private String info;
	private String url;
	private String packageName;
	private int grains;
	private int sent;
	
	public ApplicationRecommendInfo(JSONObject jsonObject) {
    	if(jsonObject == null){
    		return;
    	}
    	try {
    		json = jsonObject.toString();
    		title = DCBase.getString("title", jsonObject);
    		ver = DCBase.getString("ver", jsonObject);
    		time = DCBase.getString("time", jsonObject);
    		size = DCBase.getString("size", jsonObject);
    		href = DCBase.getString("href", jsonObject);
    		String lowerHref = href.trim().toLowerCase(Locale.US);
    		if(!lowerHref.startsWith("http://") && !lowerHref.startsWith("https://"))
    			href = "http://"+href;
    		cover = DCBase.getBCImage(jsonObject);
    		info = DCBase.getString("info", jsonObject);
    		url = DCBase.getString("url", jsonObject);
    		grains = DCBase.getInt("grains", jsonObject);
    		sent = DCBase.getInt("sent", jsonObject);
    		packageName = DCBase.getString("packagename", jsonObject);
    	} catch (JSONException e) {
    		e.printStackTrace();
    	}
    }

	public String getJsonStr() {
		return json;
	}
	public String getTitle() {
		return title;
	}

	public String getVer() {
		return ver;
	}

	public String getTime() {
		return time;
	}

	public String getSize() {
		return size;
	}

	public String getHerf() {
		return href;
	}

	public BCImage getCover() {
		return cover;
	}

	public String getInfo() {
		return info;
	}

	public String getUrl() {
		return url;
	}

	public int getGrains(){
		return grains;
	}
	public int isSent(){
		return sent;
	}
	
	public String getPackageName() {
		return packageName;
	}
}
