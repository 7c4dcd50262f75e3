/*
 * Holds the short list form of a book: string ids and names, a tag string, a word count and an int
 * flag. All fields are private with plain accessors, and getTagList is the only method that
 * derives a value. Here book_id is a String and wordsum a long, unlike GGFullBookInfo, which uses
 * long and int, so converting between the two types needs explicit parsing or casting.
 */
package jb.activity.mbook.bean.book;

import android.text.TextUtils;

public class GGSimpleBookSortInfo {
	private String anchor_name;
	private String book_id;
	private String book_name;
	private String webface;
	private String detail;
	private String ftype_name;
	private String author_name;
	private String tag;
	private long wordsum;
	private int isvideo;// 是否有视频

	public String getAnchor_name() {
		return anchor_name;
	}

	public void setAnchor_name(String anchor_name) {
		this.anchor_name = anchor_name;
	}

	public String getTag() {
		return tag;
	}

	/**
	 * Returns null for a null or empty tag, not an empty array. Otherwise it splits on commas with
	 * String.split, so "x,y" gives ["x","y"], inner empty pieces stay, and trailing empty pieces
	 * are dropped.
	 */
	public String[] getTagList(){
		if (TextUtils.isEmpty(tag)){
			return null;
		}
		return tag.split(",");
	}

	public int getIsvideo() {
		return isvideo;
	}

	public void setIsvideo(int isvideo) {
		this.isvideo = isvideo;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * Stored as a long, so a value copied into an int field such as GGFullBookInfo's wordsum needs
	 * a cast.
	 */
	public long getWordsum() {
		return wordsum;
	}

	public void setWordsum(long wordsum) {
		this.wordsum = wordsum;
	}

	public String getBook_id() {
		return book_id;
	}
	public void setBook_id(String book_id) {
		this.book_id = book_id;
	}
	public String getBook_name() {
		return book_name;
	}
	public void setBook_name(String book_name) {
		this.book_name = book_name;
	}
	public String getWebface() {
		return webface;
	}
	public void setWebface(String webface) {
		this.webface = webface;
	}
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public String getFtype_name() {
		return ftype_name;
	}
	public void setFtype_name(String ftype_name) {
		this.ftype_name = ftype_name;
	}

	public String getAuthor_name() {
		return author_name;
	}

	public void setAuthor_name(String author_name) {
		this.author_name = author_name;
	}
}
