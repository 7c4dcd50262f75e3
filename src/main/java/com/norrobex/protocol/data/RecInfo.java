package com.norrobex.protocol.data;

import com.norrobex.protocol.control.dataControl.DCBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <dd>说明：推荐项 (rtype 决定点击后的去向, 见 ProtocolPageTool.handleServerOrder)
 */
public class RecInfo implements DataInfo {
	private int rType;
	private int id;
	private int type;
	private String name;
	private String bookname;
	private String author;
	private String detail;
	private String href;
	private String imgsrc;
	private String specname;
	private String pubtime;
	private int number;
	private int jumpFunid;
	private int st;
	private int ty;
	private int lid;
	private int mid;
	private float searchCount;
	private String[] labels;
	private String price;
	private int freeType;
	private int specialFlag;
	private int htmlFlag;

	public RecInfo() {
	}

	public RecInfo(JSONObject jsonObject) {
		if (jsonObject == null) {
			return;
		}
		try {
			rType = DCBase.getInt("rtype", jsonObject);
			id = DCBase.getInt("id", jsonObject);
			name = DCBase.getString("name", jsonObject);
			bookname = DCBase.getString("bookname", jsonObject);
			author = DCBase.getString("author", jsonObject);
			detail = DCBase.getString("description", jsonObject);
			href = DCBase.getString("href", jsonObject);
			imgsrc = DCBase.getString("imgsrc", jsonObject);
			searchCount = DCBase.getFloat("searchcount", jsonObject);
			price = DCBase.getString("price", jsonObject);
			freeType = DCBase.getInt("freetype", jsonObject);
			specialFlag = DCBase.getInt("specialflag", jsonObject);
			htmlFlag = DCBase.getInt("htmlflag", jsonObject);
			JSONArray arr = DCBase.getJSONArray("labels", jsonObject);
			if (arr != null) {
				labels = new String[arr.length()];
				for (int i = 0; i < labels.length; i++) {
					labels[i] = arr.getString(i);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public int getrType() {
		return rType;
	}

	public void setrType(int rType) {
		this.rType = rType;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBookName() {
		return bookname;
	}

	public void setBookname(String bookname) {
		this.bookname = bookname;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public void setImgsrc(String imgsrc) {
		this.imgsrc = imgsrc;
	}

	public String getCoverUrl() {
		return imgsrc;
	}

	public void setSpecname(String specname) {
		this.specname = specname;
	}

	public void setPubtime(String pubtime) {
		this.pubtime = pubtime;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public void setJumpFunid(int jumpFunid) {
		this.jumpFunid = jumpFunid;
	}

	public void setSt(int st) {
		this.st = st;
	}

	public void setTy(int ty) {
		this.ty = ty;
	}

	public void setLid(int lid) {
		this.lid = lid;
	}

	public void setMid(int mid) {
		this.mid = mid;
	}

	public float getSearchCount() {
		return searchCount;
	}

	public String[] getLabels() {
		return labels;
	}

	public String getPrice() {
		return price;
	}

	public int getFreeType() {
		return freeType;
	}

	public int getSpecialFlag() {
		return specialFlag;
	}

	public int getHtmlFlag() {
		return htmlFlag;
	}
}
