package com.norrobex.protocol.control.dataControl;

import com.norrobex.protocol.data.CommentInfoNew;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论列表
 */
public class DCCommentList extends DCList<CommentInfoNew> {

	public DCCommentList(byte[] json) throws JSONException {
		super(json);
	}

	@Override
	protected CommentInfoNew item(JSONObject json) {
		return new CommentInfoNew(json);
	}

	@Override
	public int getType() {
		return 20003;
	}
}
