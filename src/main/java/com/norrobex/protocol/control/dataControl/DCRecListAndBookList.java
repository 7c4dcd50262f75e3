package com.norrobex.protocol.control.dataControl;

import com.norrobex.protocol.control.IControl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推荐模块加书籍列表 (reclist 同 DCRecList, booklist 同 DCBookList)
 */
public class DCRecListAndBookList implements IControl {

	public DCRecListAndBookList(byte[] json) throws JSONException {
		JSONObject jsonObj = new JSONObject(new String(json));
		new DCRecList(jsonObj);
		if (!jsonObj.isNull("booklist")) {
			new DCBookList(jsonObj.getJSONObject("booklist"));
		}
	}

	@Override
	public int getType() {
		return 20037;
	}
}
