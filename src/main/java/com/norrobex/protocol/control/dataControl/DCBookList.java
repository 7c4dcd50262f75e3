/*
 * Parses a paged book listing into header fields (href, funid, title, totals, VIP flags and a
 * discount), plus one BookInfo for each entry of "blist". The byte constructor decodes with the
 * platform default charset and logs the text. The JSONObject constructor skips both steps but
 * reads the same keys in the same order. Through IControlWithPic it also reports one cover image
 * per listed book, so image indices match positions in bookList.
 */
package com.norrobex.protocol.control.dataControl;

import com.norrobex.protocol.control.IControlWithPic;
import com.norrobex.protocol.control.baseControl.BCImage;
import com.norrobex.protocol.data.BookInfo;

import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.utils.log.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DCBookList implements IControlWithPic {
    //参数
    private String href;
    private int    funId;
    private String title; 
    private int total;	//书籍数量
    private int totalPage;//总页数
    private int currentPage;	//当前页
    private List<BookInfo> bookList;
    private int isVipUser;//是否是vip用户
    private int isVipBook;//是否是包月书
    private float vipAllBookDiscount;//打折

    /**
     * 初始化<code>DCBookList</code>对象.
     *
     * @param json
     *            JSON字符串
     */
    public DCBookList(byte[] json) throws JSONException {
        // Any JSONException from the header fields or from a BookInfo is replaced by one with a
        // fixed message, so the partly built object is never returned.
        String str = new String(json);
        LogUtil.log("DCBookList:" + str);
        try {
            JSONObject jsonObj = new JSONObject(str);
            href = DCBase.getString("href", jsonObj);
            this.funId = DCBase.getInt("funid", jsonObj);
            this.title = DCBase.getString("title", jsonObj);
            this.total = DCBase.getInt("total", jsonObj);
            this.totalPage = DCBase.getInt("totalpage", jsonObj);
            this.currentPage = DCBase.getInt("currentpage", jsonObj);
            this.isVipUser = DCBase.getInt("isVipUser", jsonObj);
            this.isVipBook = DCBase.getInt("isVipBook", jsonObj);
            this.vipAllBookDiscount = DCBase.getFloat("vipAllBookDiscount", jsonObj);
            // The book list is parsed last, after every scalar field has been read.
            this.setBookList(jsonObj);
        } catch (JSONException e) {
            throw new JSONException("!!!!!DCBookList解释JSON数据异常!!!!!");
        }
    }

    public DCBookList(JSONObject jsonObj) throws JSONException {
        // A null object returns at once, leaving every field at its default and bookList null, so
        // getImageCount then reports 0.
        if (jsonObj == null) {
            return;
        }
        try {
            href = DCBase.getString("href", jsonObj);
            this.funId = DCBase.getInt("funid", jsonObj);
            this.title = DCBase.getString("title", jsonObj);
            this.total = DCBase.getInt("total", jsonObj);
            this.totalPage = DCBase.getInt("totalpage", jsonObj);
            this.currentPage = DCBase.getInt("currentpage", jsonObj);
            this.isVipUser = DCBase.getInt("isVipUser", jsonObj);
            this.isVipBook = DCBase.getInt("isVipBook", jsonObj);
            this.vipAllBookDiscount = DCBase.getFloat("vipAllBookDiscount", jsonObj);
            this.setBookList(jsonObj);
        } catch (JSONException e) {
            throw new JSONException("!!!!!DCBookList解释JSON数据异常!!!!!");
        }
    }

    public void setBookList(JSONObject jsonObj) throws JSONException {
        // When "blist" is missing or JSON null, the current bookList is kept, which is null on a
        // fresh object.
        if (!jsonObj.isNull("blist")) {
            //书籍list
            JSONArray jsonBListArr = jsonObj.getJSONArray("blist");
            List<BookInfo> BnkList = new ArrayList<BookInfo>();
            JSONObject BnkJsonObj = null;
            int BnkLength = jsonBListArr.length();
            for (int i = 0; i < BnkLength; i++) {
                BnkJsonObj = jsonBListArr.getJSONObject(i);
                BookInfo bookInfo = new BookInfo(BnkJsonObj);
                BnkList.add(bookInfo);
            }
            // Assigned only after every element has parsed, so one malformed entry never leaves a
            // half-filled list.
            this.setBookList(BnkList);
        }
    }

    public void showInfo() {
        List<BookInfo> list = this.getBookList();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            list.get(i).getBookId();
        }
    }

    public float getVipAllBookDiscount() {
        return vipAllBookDiscount;
    }

    public void setVipAllBookDiscount(float vipAllBookDiscount) {
        this.vipAllBookDiscount = vipAllBookDiscount;
    }

    public int getIsVipUser() {
        return isVipUser;
    }

    public void setIsVipUser(int isVipUser) {
        this.isVipUser = isVipUser;
    }

    public int getIsVipBook() {
        return isVipBook;
    }

    public void setIsVipBook(int isVipBook) {
        this.isVipBook = isVipBook;
    }

    /**
     * @return 返回 href
     */
    public String getHref() {
        return href;
    }

    /**
     * @param href
     *            要设置的 href
     */
    public void setHref(String href) {
        this.href = href;
    }

    @Override
    public int getType() {
        // Fixed code by which this control type is identified through IControl.
        return 20002;
    }

    public int getFunId() {
        return funId;
    }

    public void setFunId(int funId) {
        this.funId = funId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public List<BookInfo> getBookList() {
        return bookList;
    }

    public void setBookList(List<BookInfo> bookList) {
        this.bookList = bookList;
    }

    @Override
    public int getImageCount() {
        // Returns 0 when bookList is null, for example after the null-object constructor or when
        // "blist" was absent. Otherwise it returns the number of books, so 20 books give 20
        // images.
        return bookList != null ? bookList.size() : 0;
    }

    @Override
    public BCImage getImage(int index) {
        // index must lie between 0 and getImageCount()-1; the image returned is the cover of the
        // book at that position.
        return bookList.get(index).getCover();
    }
}
