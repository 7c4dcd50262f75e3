package com.norrobex.protocol.data;

import com.norrobex.protocol.control.baseControl.BCImage;
import com.norrobex.protocol.control.dataControl.DCBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <dd>说明：书籍信息
 */
public class BookInfo implements DataInfo {
	private int bookId;
	private String bookName;
	private String author;
	private String detail;
	private BCImage cover;

	public BookInfo(int bookId, String bookName, String author) {
		this.bookId = bookId;
		this.bookName = bookName;
		this.author = author;
	}

	public BookInfo(JSONObject jsonObject) {
		if (jsonObject == null) {
			return;
		}
		try {
			bookId = DCBase.getInt("bookid", jsonObject);
			bookName = DCBase.getString("bookname", jsonObject);
			author = DCBase.getString("author", jsonObject);
			detail = DCBase.getString("detail", jsonObject);
			cover = DCBase.getBCImage(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public int getBookId() {
		return bookId;
	}

	public String getBookName() {
		return bookName;
	}

	public String getAuthor() {
		return author;
	}

	public String getDetail() {
		return detail;
	}

	public BCImage getCover() {
		return cover;
	}
}
