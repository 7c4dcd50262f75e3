/*
 * Parses a JSON response, received as raw bytes, into a paged list of book-bag entries. The byte
 * constructor decodes the bytes with the platform default charset and logs the text. It then reads
 * funid and the paging numbers, and builds one BookBagInfo for each element of "datalist". The
 * getters and setters expose or overwrite those values.
 */
package com.norrobex.protocol.control.dataControl;

import com.norrobex.protocol.control.IControl;
import com.norrobex.protocol.data.BookBagInfo;

import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.utils.log.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DCBookBagList implements IControl {

    private List<BookBagInfo> bookBagList;
    private int funid;
    private int total;
    private int totalpage;
    private int currentpage;

    @Override
    public int getType() {
        return 20017;
    }


    /**
     * Any JSONException raised while parsing, including one thrown by a BookBagInfo constructor,
     * is replaced by a new JSONException with a fixed message, so no partly filled object reaches
     * the caller.
     */
    public DCBookBagList(byte[] json) throws JSONException {
        String str = new String(json);
        LogUtil.log(str);
        try {
            JSONObject jsonObj = new JSONObject(str);
            funid = DCBase.getInt("funid", jsonObj);
            this.setBookBagList(jsonObj);
            total = DCBase.getInt("total", jsonObj);
            totalpage = DCBase.getInt("totalpage", jsonObj);
            currentpage = DCBase.getInt("currentpage", jsonObj);
        } catch (JSONException e) {
            throw new JSONException("!!!!!DCBookBagList解释JSON数据异常!!!!!");
        }

    }

    public void setBookBagList(JSONObject jsonObj) throws JSONException {
        // isNull is true both when "datalist" is missing and when it is JSON null; in either case
        // bookBagList keeps its current value, which is null on a freshly parsed object.
        if (!jsonObj.isNull("datalist")) {
            JSONArray jsonArray = jsonObj.getJSONArray("datalist");
            List<BookBagInfo> contents = new ArrayList<BookBagInfo>();
            JSONObject infojson = null;
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                infojson = jsonArray.getJSONObject(i);
                BookBagInfo bookInfo = new BookBagInfo(infojson);
                contents.add(bookInfo);
            }
            // The list is assigned only after every element has parsed, so a malformed entry never
            // leaves a half-built list in the field.
            this.setBookBagList(contents);
        }
    }

    public List<BookBagInfo> getBookBagList() {
        return bookBagList;
    }

    public void setBookBagList(List<BookBagInfo> bookBagList) {
        this.bookBagList = bookBagList;
    }


    public int getFunid() {
        return funid;
    }

    public void setFunid(int funid) {
        this.funid = funid;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }

    public int getCurrentpage() {
        return currentpage;
    }

    public void setCurrentpage(int currentpage) {
        this.currentpage = currentpage;
    }
}
