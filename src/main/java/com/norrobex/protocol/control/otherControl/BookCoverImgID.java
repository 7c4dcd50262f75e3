/*
 * Wraps one cover image ID string, set only in the constructor and reported under its own fixed
 * control type code.
 */
package com.norrobex.protocol.control.otherControl;

import com.norrobex.protocol.control.IControl;

/**
 * 协议控制-书籍封面图片ID
 */

public class BookCoverImgID implements IControl {
	private String mCoverImgID;
	
	public BookCoverImgID(String coverImgID) {
		mCoverImgID = coverImgID;
	}
	
	public String getCoverImgID() {
		return mCoverImgID;
	}


	public int getType() {
		return 4479;
	}

}
