package com.norrobex.protocol.data;

/**
 * <dd>说明：有更新的书籍
 */
public class BookUpdateInfo implements DataInfo {

	public BookUpdateInfo(String bookId, String imgUrl, String bookName, String author, byte resType) {
	}
}
