/*
 * Parses one page of sign-in history into a title, page counters and a list of SignRecord entries.
 * The constructor reads the header fields and then calls setRecordList, which fills the list from
 * the signrecord array.
 */
package com.norrobex.protocol.control.dataControl;

import com.norrobex.protocol.control.IControl;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DCSignHistoryList implements IControl{

	private String title;//标题
	
	private int totalPage;//总共页码
	private int curPage;//当前页
	
	private ArrayList<SignRecord> list = new ArrayList<SignRecord>();
	
	
	public DCSignHistoryList(byte[] buf) throws JSONException{
		String jsonStr = new String(buf);
		
		JSONObject jobj;
		try {
			jobj = new JSONObject(jsonStr);
			title = DCBase.getString("title", jobj);//标题
			totalPage = DCBase.getInt("totalpage", jobj);//总共页码
			curPage = DCBase.getInt("currentpage", jobj);//当前页
			
			setRecordList(jobj);
		} catch (JSONException e) {
			throw new org.json.JSONException("!!!!!DCRecordList解释JSON数据异常!!!!!");
		}
	}

	/**
	 * Appends instead of replacing, so calling it again with another page adds to the records
	 * already held; nothing is added when signrecord is missing or null, and null array elements
	 * are skipped.
	 */
	public void setRecordList(JSONObject jobj) throws JSONException{
		if(!jobj.isNull("signrecord")){
			JSONArray  jsonArray = jobj.getJSONArray("signrecord");
			JSONObject recordObj = null;
			int size = jsonArray.length();
			for(int i=0;i<size;i++){
				recordObj = (JSONObject) jsonArray.get(i);
				if(recordObj != null){
					SignRecord record = new SignRecord();
					record.signTitle = DCBase.getString("signtitle",recordObj);
					record.signTime = DCBase.getString("signtime", recordObj);
					record.signContent = DCBase.getString("signcontent", recordObj);
					list.add(record);
				}
			}
		}
	}
	
	public String getTitle(){
		return title;
	}
	
	public int getTotalPage(){
		return totalPage;
	}
	
	public void setTitle(String title){
		this.title = title;
	}
	
	public void setTotalPage(int totalPage){
		this.totalPage = totalPage;
	}
	
	public int getCurPage(){
		return curPage;
	}
	
	public void setCurPage(int curPage){
		this.curPage = curPage;
	}
	
	
	public ArrayList<SignRecord> getList(){
		return list;
	}
	
	public int getListSize(){
		return this.list.size();
	}
	
	@Override
	public int getType() {
		return 20036;
	}

	
	
	/**
	 * This is an inner, non-static class, so each record needs an enclosing list instance; its
	 * fields start as empty strings until setRecordList assigns them.
	 */
	public class SignRecord{
		public String signTime = "";
		public String signTitle = "";
		public String signContent = "";
	}

}
