/*
 * Parses a typeface-list response into TypefaceInfo objects and keeps the raw JSON text, which
 * getJsonStr returns. The byte constructor turns the bytes into a string and hands off to the
 * string constructor. That constructor wraps any parsing failure in a JSONException.
 */
package com.norrobex.protocol.control.dataControl;

import com.norrobex.protocol.control.IControl;
import com.norrobex.protocol.data.TypefaceInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 字体列表
 */
public class DCTypeFaceList implements IControl {
	
	private List<TypefaceInfo> typefaceInfos = null;
	
	private String jsonStr = null;


	public List<TypefaceInfo> getTypefaceInfos() {
		return typefaceInfos;
	}
	
	public String getJsonStr(){
		return jsonStr;
	}

	public DCTypeFaceList(String json) throws JSONException {
		this.jsonStr =  json;
		try {
			JSONObject jobj = new JSONObject(jsonStr);
			setTypefaceList(jobj);
		} catch (Exception e) {
			throw new org.json.JSONException("!!!!!DCDirList解释JSON数据异常!!!!!");
		}
	}
	
	public DCTypeFaceList(byte[] buf) throws JSONException {
		this(new String(buf));
	}

	/**
	 * Creates the list only on first use and then appends, so repeated calls add up their entries;
	 * typefaceInfos stays null when typefaceList is missing or null.
	 */
	protected void setTypefaceList(JSONObject jobj)throws JSONException {
		if(!jobj.isNull("typefaceList")){
			JSONArray  jsonArray = jobj.getJSONArray("typefaceList");
			if(typefaceInfos == null){
				typefaceInfos = new ArrayList<TypefaceInfo>();
			}
			JSONObject mJSONObject = null;
			int size = jsonArray.length();
			for(int i=0;i<size;i++){
				mJSONObject = jsonArray.getJSONObject(i);
				TypefaceInfo typefaceInfo = new TypefaceInfo(mJSONObject);
				typefaceInfos.add(typefaceInfo);
			}
		}
	}

	
	@Override
	public int getType() {
		return 20029;
	}
}
