package com.norrobex.protocol.control.otherControl;

import com.norrobex.protocol.control.IControl;
import com.norrobex.protocol.data.BookUpdateInfo;

import java.util.List;

/**
 * 书籍更新提示: 图标地址, 提示文字, 更新的书
 */
public class BookUpdateListInfo implements IControl {

	public BookUpdateListInfo(String logoUrl, String msg, List<BookUpdateInfo> books) {
	}

	@Override
	public int getType() {
		return 0;
	}
}
