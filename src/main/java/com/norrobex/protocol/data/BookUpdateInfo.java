package com.norrobex.protocol.data;

/**
 * <dd>说明：有更新的书籍
 */
public class BookUpdateInfo implements DataInfo {
	private String bookId;
	private String imgUrl;
	private String bookName;
	private String author;
	private byte resType;

	public BookUpdateInfo(String bookId, String imgUrl, String bookName, String author, byte resType) {
		this.bookId = bookId;
		this.imgUrl = imgUrl;
		this.bookName = bookName;
		this.author = author;
		this.resType = resType;
	}

	public String getBookId() {
		return bookId;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getBookName() {
		return bookName;
	}

	public String getAuthor() {
		return author;
	}

	public byte getResType() {
		return resType;
	}
}
