/*
 * Parses a book's chapter index: the book id, its name, a download flag and an ordered list of
 * start/end ranges. It reads them with the getInt, getString and getBoolean helpers inherited from
 * DCBase. toString flattens the ranges into a single string.
 */
package com.norrobex.protocol.control.dataControl;

import com.norrobex.protocol.control.IControl;
import com.norrobex.protocol.control.otherControl.ChapterIndexInfo;

import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.utils.log.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 章节列表
 */
public class DCChapter extends DCBase implements IControl {
    private int bookid = 0;                                                //书籍id
    private String bookname = "";											    //书籍名称
    private boolean isdown = false;
    /**
     * Starts as an empty list and is appended to in the order of the JSON array.
     */
    private List<ChapterIndexInfo> indexes = new ArrayList<ChapterIndexInfo>();

    public DCChapter(byte[] data) throws JSONException {
        String str = new String(data);
        try {
            LogUtil.log("DCChapter:" + str);
            JSONObject jsonObj = new JSONObject(str);
            bookid = getInt("bookid", jsonObj);
            bookname = getString("bookname", jsonObj);
            isdown = getBoolean("isdown", jsonObj);

            // getJSONArray throws when "indexes" is missing or is not an array, so that key is
            // required for parsing to succeed.
            JSONArray ar = jsonObj.getJSONArray("indexes");
            for (int i = 0; i < ar.length(); i++) {
                JSONObject jo = ar.getJSONObject(i);
                ChapterIndexInfo map = new ChapterIndexInfo();
                map.start = getInt("start", jo);
                map.end = getInt("end", jo);
                indexes.add(map);
            }
        } catch (Exception e) {
            throw new JSONException("!!!!!DCDirList解释JSON数据异常!!!!!");
        }
    }

    @Override
    public int getType() {
        return 20033;
    }

    public int getBookid() {
        return bookid;
    }

    public String getBookName() {
        return bookname;
    }

    public boolean isDownloadable() {
        return isdown;
    }

    public List<ChapterIndexInfo> getIndexs() {
        return indexes;
    }

    @Override
    public String toString() {
        // Produces "start-end;" for each range in list order; ranges 0-120 and 121-300 give
        // "0-120;121-300;", and an empty list gives "".
        StringBuilder sb = new StringBuilder();
        for (ChapterIndexInfo d : indexes) {
            sb.append(d.start);
            sb.append('-');
            sb.append(d.end);
            sb.append(';');
        }
        return sb.toString();
    }
}
