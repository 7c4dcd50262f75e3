/*
 * Holds one category entry parsed from JSON, including a nested list of BookInfo built from the
 * "booklist" array. Fields are read in order, and the book list is parsed before midid, largeid,
 * color, css and imgSrc. A JSONException inside the list is printed by the constructor and leaves
 * those later fields at their defaults.
 */
package com.norrobex.protocol.data;

import com.norrobex.protocol.control.baseControl.BCImage;
import com.norrobex.protocol.control.dataControl.DCBase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TypeInfo implements DataInfo {
	public final static int TYPE_1 = 1;
	public final static int TYPE_2 = 2;

	private int id;
	private String name;
	private BCImage cover;
	private List<BookInfo> bookList;
	private int midid;
	private int largeid;
	private long color;
	private int css;
	private String imgSrc;

	public TypeInfo(JSONObject jsonObject) {
		if (jsonObject == null) {
			return;
		}
		try {
			id = DCBase.getInt("id", jsonObject);
			name = DCBase.getString("name", jsonObject);
			cover = DCBase.getBCImage(jsonObject);
			setBookList(jsonObject);
			midid = DCBase.getInt("midid", jsonObject);
			largeid = DCBase.getInt("largeid", jsonObject);
			color = DCBase.getLong("color", jsonObject);
			// A color of -1 is replaced by a fixed fallback value before being stored.
			if(color==-1){
				color=0x131031L;
			}
			css = DCBase.getInt("css", jsonObject);
			imgSrc = DCBase.getString("imgsrc", jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getImgSrc() {
		return imgSrc;
	}

	public void setImgSrc(String imgSrc) {
		this.imgSrc = imgSrc;
	}

	/**
	 * A missing or null "booklist" returns early and leaves bookList unchanged, which is null on a
	 * fresh object. Reassigning the jsonObject parameter in the loop only changes this method's
	 * local copy. Exceptions from reading the array reach the caller.
	 */
	public void setBookList(JSONObject jsonObject) throws JSONException {
		if (jsonObject.isNull("booklist")) {
			return;
		}
		JSONArray bookArray = jsonObject.getJSONArray("booklist");
		List<BookInfo> bookInfoList = new ArrayList<BookInfo>();
		for (int i = 0, len = bookArray.length(); i < len; i++) {
			jsonObject = bookArray.getJSONObject(i);
			BookInfo bookInfo = new BookInfo(jsonObject);
			bookInfoList.add(bookInfo);
		}
		setBookList(bookInfoList);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public BCImage getCover() {
		return cover;
	}

	public void setCover(BCImage cover) {
		this.cover = cover;
	}

	public List<BookInfo> getBookList() {
		return bookList;
	}

	public void setBookList(List<BookInfo> bookList) {
		this.bookList = bookList;
	}

	public int getMidid() {
		return midid;
	}

	public int getLargeid() {
		return largeid;
	}

	public long getColor() {
		return color;
	}

	public int getCss() {
		return css;
	}

	public void setMidid(int midid) {
		this.midid = midid;
	}

	public void setLargeid(int largeid) {
		this.largeid = largeid;
	}

	/**
	 * Takes an int, which is widened into the long field.
	 */
	public void setColor(int color) {
		this.color = color;
	}

	public void setCss(int css) {
		this.css = css;
	}

}
