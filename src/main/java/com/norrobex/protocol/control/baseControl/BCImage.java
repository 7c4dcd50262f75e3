/*
 * Describes an image control: an id, original and optimized URLs, display size strings, alignment,
 * link, length and a down flag, plus a drawable and a layout box that callers set. It can be built
 * directly from an id and a URL, or parsed from JSON, where setId, setSrc and setSrcHD each choose
 * between alternative keys. getOptimaSrc hands both URLs to ImageUrlPicker, and the image serves
 * as its own single picture through getImage.
 */
package com.norrobex.protocol.control.baseControl;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.norrobex.protocol.control.IControlWithPic;
import com.norrobex.protocol.control.dataControl.DCBase;
import com.norrobex.util.ImageUrlPicker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
* <p>Title: BCImage</p>
* <p>Description: 图片</p>
 */
public class BCImage implements IControlWithPic, IBCInterface{
	//图片编号
	private String id;
	//显示图片宽度
	private String width;
	//显示图片高度
	private String height;
	//图片原始URL
	private String src;
	//图片优化URL
	private String src_HD;
	//对齐方式
	private int align;
	//链接地址
	private String href;
	/** 长度 */
	private int length;
	/** 是否是下部（书籍部分）的下载按钮*/
	private int isDown;
	
	/**
	 * It starts null and is never assigned in this class, so callers must set it.
	 */
	public Drawable img = null;
	/** 点坐标 */
	public int x, y;
	/** 宽, 高 */
	public int w, h;
	/** 右和底坐标 */
	public int right, bottom;

	/**
	 * 构造方法
	 * @param id 图片编号
	 * @param src 图片URL
	 */
	public BCImage(String id, String src, int isDown){
		// Width, height, href and src_HD stay null here, so isSelected returns false until setHref
		// gives a non-empty link.
		this.setId(id);
		this.setSrc(src);
		this.setIsDown(isDown);
	}
	/**
	 * 构造方法
	 * @param id 图片编号
	 * @param src 图片URL
	 * @param length 图片长度
	 */
	public BCImage(String id, String src, int length, int isDown){
		this.setId(id);
		this.setSrc(src);
		this.setLength(length);
		this.setIsDown(isDown);
	}
	/**
	 * 构造方法
	 * @param imageObject
	 * @throws JSONException
	 */
	public BCImage(JSONObject imageObject) throws JSONException{
		try{
			this.setId(imageObject);
			width = DCBase.getString("width", imageObject);
			height = DCBase.getString("height", imageObject);
			// Unlike the direct constructors, setSrc and setSrcHD here turn a missing URL into an
			// empty string.
			this.setSrc(imageObject);
			this.setSrcHD(imageObject);
			align = DCBase.getInt("align", imageObject);
			href = DCBase.getString("href", imageObject);
			length = DCBase.getInt("length", imageObject);
			isDown = DCBase.getInt("isdown", imageObject);
		}catch(JSONException e){
			throw new JSONException("!!!!!BCImage解释异常!!!!!");
		}
	}
	
	/**
	 * 获取图片ID
	 * @param imageObject
	 * @throws JSONException
	 */
	public void setId(JSONObject imageObject) throws JSONException{
		// imgid takes priority over id; if neither is present and non-null, id keeps its previous
		// value.
		if(!imageObject.isNull("imgid")){
			id = imageObject.getString("imgid");
		}else if(!imageObject.isNull("id")){
			id = imageObject.getString("id");
		}
	}
	/**
	 * 获取图片url
	 * @param imageObject
	 * @throws JSONException
	 */
	public void setSrc(JSONObject imageObject) throws JSONException{
		// src takes priority over imgsrc, and a null result becomes an empty string, so src is
		// non-null right after this call.
		if(!imageObject.isNull("src")){
			src = DCBase.getString("src", imageObject);
		}else if(!imageObject.isNull("imgsrc")){
			src = DCBase.getString("imgsrc", imageObject);
		}
		if (src == null) {
			src = "";
		}
	}
	/**
	 * 获取优化图片url
	 * @param imageObject
	 * @throws JSONException
	 */
	public void setSrcHD(JSONObject imageObject) throws JSONException{
		// imagemid takes priority, with imgsrc as the fallback, so when only imgsrc is given, the
		// HD and original URLs are equal.
		if(!imageObject.isNull("imagemid")){
			src_HD = DCBase.getString("imagemid", imageObject);
		}else if(!imageObject.isNull("imgsrc")){
			src_HD = DCBase.getString("imgsrc", imageObject);
		}
		if (src_HD == null) {
			src_HD = "";
		}
	}
	public String getSrc_HD() {
		return this.src_HD;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getWidth() {
		return width;
	}
	public void setWidth(String width) {
		this.width = width;
	}
	public String getHeight() {
		return height;
	}
	public void setHeight(String height) {
		this.height = height;
	}
	public String getSrc() {
		return src;
	}
	public void setSrc(String src) {
		this.src = src;
	}
	public int getAlign() {
		return align;
	}
	public void setAlign(int align) {
		this.align = align;
	}
	public String getHref() {
		return href;
	}
	public void setHref(String href) {
		this.href = href;
	}
	public int getLength() {
		return length;
	}
	public void setLength(int length) {
		this.length = length;
	}
	
	public int getIsDown() {
		return isDown;
	}
	public void setIsDown(int isDown) {
		this.isDown = isDown;
	}
	@Override
	public int getType() {
		return 10003;
	}
	
	@Override
	public boolean isSelected(int x, int y) {
		if (this.href == null || this.href.length() == 0) {
			return false;
		}
		// This uses the same strict-edge box test as BCButton: x = 10 and w = 50 accept only 11
		// through 59.
		return (this.x < x && x < this.x + w) && (this.y < y && y < this.y + h);
	}
	@Override
	public void setX(int x) {
		this.x = x;
	}
	@Override
	public void setY(int y) {
		this.y = y;
	}
	@Override
	public int getX() {
		return x;
	}
	
	public String getOptimaSrc(Context context) {
		// Passes the HD URL first and the original second, along with the context, and returns
		// whichever URL ImageUrlPicker chooses.
		String url = ImageUrlPicker.pick(context, src_HD, src);
		return url;
	}
	@Override
	public BCImage getImage(int index) {
		// index is ignored, because the image is its own one picture, matching getImageCount of 1.
		return this;
	}

	@Override
	public int getImageCount() {
		return 1;
	}
	
}
