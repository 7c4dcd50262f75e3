package com.norrobex.protocol.control.dataControl;

import com.norrobex.protocol.control.IControl;
import com.norrobex.protocol.data.CommentInfoNew;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论列表: href, total, datalist
 */
public class DCCommentList implements IControl {
	private String href;
	private int total;
	private List<CommentInfoNew> list;

	public DCCommentList(byte[] json) throws JSONException {
		String str = new String(json);
		try {
			JSONObject jsonObj = new JSONObject(str);
			href = DCBase.getString("href", jsonObj);
			total = DCBase.getInt("total", jsonObj);
			JSONArray arr = DCBase.getJSONArray("datalist", jsonObj);
			if (arr != null) {
				list = new ArrayList<CommentInfoNew>();
				for (int i = 0; i < arr.length(); i++) {
					list.add(new CommentInfoNew(arr.getJSONObject(i)));
				}
			}
		} catch (JSONException e) {
			throw new JSONException("!!!!!DCCommentList解释JSON数据异常!!!!!");
		}
	}

	@Override
	public int getType() {
		return 20003;
	}

	public String getHref() {
		return href;
	}

	public int getTotal() {
		return total;
	}

	public List<CommentInfoNew> getList() {
		return list;
	}
}
