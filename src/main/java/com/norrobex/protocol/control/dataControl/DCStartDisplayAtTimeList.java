/*
 * Parses a startup-image response, given either as raw bytes or as a string, into a version, a
 * current time and a list of StartDisplayItem. Both constructors run the same steps and keep the
 * raw JSON text. toString returns that text, so it can be saved and later passed back to the
 * String constructor to rebuild the object.
 */
package com.norrobex.protocol.control.dataControl;

import com.norrobex.protocol.control.IControl;
import com.norrobex.protocol.data.StartDisplayItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动图
 */
public class DCStartDisplayAtTimeList implements IControl{

	private int type ;
	private List<StartDisplayItem> startDisplaylist;
	private String version;
	private String curtime;

	/**
	 * Assigned only after parsing succeeds, so it holds text that has already parsed as JSON.
	 */
	private String toString = "";

	public DCStartDisplayAtTimeList(byte[] buf) throws JSONException {
		
		String jsonStr = new String(buf);
		
		JSONObject jobj;
		try {
			jobj = new JSONObject(jsonStr);
			version = DCBase.getString("version", jobj);
			curtime = DCBase.getString("curtime", jobj);
			setStartDisplayList(jobj);
			toString = jsonStr;
		} catch (JSONException e) {
			throw new org.json.JSONException("!!!!!DCBookList解释JSON数据异常!!!!!");
		}
	}
	
	public DCStartDisplayAtTimeList(String json) throws JSONException {
		JSONObject jobj;
		try {
			jobj = new JSONObject(json);
			version = DCBase.getString("version", jobj);
			curtime = DCBase.getString("curtime", jobj);
			setStartDisplayList(jobj);
			toString = json;
		} catch (JSONException e) {
			throw new org.json.JSONException("!!!!!DCBookList解释JSON数据异常!!!!!");
		}
	}


	/**
	 * startDisplaylist stays null rather than empty when datalist is missing or null; otherwise
	 * each element becomes one item, kept in array order.
	 */
	private void setStartDisplayList(JSONObject jobj) throws JSONException {
		if(!jobj.isNull("datalist")){
			JSONArray  jsonArray = jobj.getJSONArray("datalist");
			JSONObject mJSONObject = null;
			this.startDisplaylist = new ArrayList<StartDisplayItem>();
			int size = jsonArray.length();
			for(int i=0;i<size;i++){
				mJSONObject = jsonArray.getJSONObject(i);
				StartDisplayItem item = new StartDisplayItem(mJSONObject);
				startDisplaylist.add(item);
			}
		}
	}

	@Override
	public int getType() {
		if( type == 0 ){
			return 20028;
		}else{
			return type ;
		}
	}
	public List<StartDisplayItem> getStartDisplaylist() {
		return startDisplaylist;
	}

	public void setStartDisplaylist(List<StartDisplayItem> startDisplaylist) {
		this.startDisplaylist = startDisplaylist;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getCurtime() {
		return curtime;
	}

	public void setCurtime(String curtime) {
		this.curtime = curtime;
	}

	@Override
	public String toString(){
		return this.toString ;
	}
}
