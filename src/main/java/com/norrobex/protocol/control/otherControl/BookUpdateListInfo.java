package com.norrobex.protocol.control.otherControl;

import com.norrobex.protocol.control.IControl;
import com.norrobex.protocol.data.BookUpdateInfo;

import java.util.List;

/**
 * 书籍更新提示: 图标地址, 提示文字, 更新的书
 */
public class BookUpdateListInfo implements IControl {
	private String logoUrl;
	private String msg;
	private List<BookUpdateInfo> books;

	public BookUpdateListInfo(String logoUrl, String msg, List<BookUpdateInfo> books) {
		this.logoUrl = logoUrl;
		this.msg = msg;
		this.books = books;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public String getMsg() {
		return msg;
	}

	public List<BookUpdateInfo> getBooks() {
		return books;
	}

	@Override
	public int getType() {
		return 0;
	}
}
