package com.norrobex.protocol.control.dataControl;

import com.norrobex.protocol.control.IControl;
import com.norrobex.protocol.data.DirInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 目录列表: 章节总数, 最新章节名, 更新时间, 章节 (pid, pname, feetype)
 */
public class DCDirList implements IControl {
	private int total;
	private String lastmenu_name;
	private String dirtime;
	private List<DirInfo> dirlist;

	public DCDirList(byte[] json) throws JSONException {
		String str = new String(json);
		try {
			JSONObject jsonObj = new JSONObject(str);
			total = DCBase.getInt("total", jsonObj);
			lastmenu_name = DCBase.getString("lastmenu_name", jsonObj);
			dirtime = DCBase.getString("dirtime", jsonObj);
			JSONArray arr = DCBase.getJSONArray("dirlist", jsonObj);
			if (arr != null) {
				dirlist = new ArrayList<DirInfo>();
				for (int i = 0; i < arr.length(); i++) {
					dirlist.add(new DirInfo(arr.getJSONObject(i)));
				}
			}
		} catch (JSONException e) {
			throw new JSONException("!!!!!DCDirList解释JSON数据异常!!!!!");
		}
	}

	@Override
	public int getType() {
		return 20004;
	}

	public int getTotal() {
		return total;
	}

	public String getLastmenu_name() {
		return lastmenu_name;
	}

	public String getDirTime() {
		return dirtime;
	}

	public List<DirInfo> getDirList() {
		return dirlist;
	}
}
