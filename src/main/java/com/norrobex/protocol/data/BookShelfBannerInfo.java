/*
 * Holds one bookshelf banner entry read from a JSON object, with setters so it can also be built
 * by hand through the empty constructor. Strings default to "" and anime to 1, and those defaults
 * stay when the JSON is null or when parsing stops on a JSONException.
 */
package com.norrobex.protocol.data;

import android.graphics.Bitmap;

import com.norrobex.protocol.control.dataControl.DCBase;

import org.json.JSONException;
import org.json.JSONObject;

public class BookShelfBannerInfo {
	private String value = "";
	private String imgid = "";
	private String imgsrc = "";
	private String href = "";
	private int anime = 1;
	/**
	 * Public slot for a decoded image; nothing in this class fills or reads it.
	 */
	public Bitmap bmCache = null;

	public BookShelfBannerInfo() {

	}
	public BookShelfBannerInfo(JSONObject json) {
		if (json == null) {
			return;
		}
		try {
			value = DCBase.getString("value", json);
			imgid = DCBase.getString("imgid", json);
			imgsrc = DCBase.getString("imgsrc", json);
			href = DCBase.getString("href", json);
			anime = DCBase.getInt("anime", json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public String getImgsrc() {
		return imgsrc;
	}
	public void setImgsrc(String imgsrc) {
		this.imgsrc = imgsrc;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getImgid() {
		return imgid;
	}

	public void setImgid(String imgid) {
		this.imgid = imgid;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public int getAnime() {
		return anime;
	}

	public void setAnime(int anime) {
		this.anime = anime;
	}

}
