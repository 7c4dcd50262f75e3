/*
 * Parses a page of book comments into paging fields, a key held as a long, a type value and two
 * lists of CommentInfoNew entries: hot comments and ordinary comments. Both lists start empty and
 * the parsing methods append to them, so a missing array leaves an empty list rather than null.
 * The no-argument constructor leaves everything at defaults for filling through the setters.
 * getCurrentSize counts the comments held across both lists.
 */
package com.norrobex.protocol.control.dataControl;

import com.norrobex.protocol.control.IControl;
import com.norrobex.protocol.data.CommentInfoNew;

import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.utils.log.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 书籍评论Control
 */
public class DCCommentListNew implements IControl {

    private String href;
    private int bookId;
    private int total;
    private int currentPage;
    /**
     * Initialised eagerly so that absent JSON arrays still give empty lists; the list setters
     * below can replace it, including with null.
     */
    private List<CommentInfoNew> hotcommentList = new ArrayList<CommentInfoNew>();
    private List<CommentInfoNew> commentList = new ArrayList<CommentInfoNew>();
    private long lcommentkey;
    private int commentsType;

    public DCCommentListNew() {
    }

    /**
     * 初始化<code>DCCommentListNew</code>对象.
     *
     * @param json
     *            JSON字符串
     */
    public DCCommentListNew(byte[] json) throws JSONException {
        String str = new String(json);
        LogUtil.log("Recomment:" + str);
        try {
            JSONObject jsonObj = new JSONObject(str);
            href = DCBase.getString("href", jsonObj);
            this.bookId = DCBase.getInt("bookid", jsonObj);
            this.total = DCBase.getInt("total", jsonObj);
            this.currentPage = DCBase.getInt("currentpage", jsonObj);
            this.lcommentkey = DCBase.getLong("lcommentkey", jsonObj);
            // The type value is read from the key "commentnewlist".
            this.commentsType = DCBase.getInt("commentnewlist", jsonObj);
            // Hot comments are parsed before ordinary ones. Each parse appends, so the constructor
            // relies on both lists still being empty at this point.
            this.setHotCommentList(jsonObj);
            this.setCommentList(jsonObj);
        } catch (JSONException e) {
            throw new JSONException("!!!!!DCCommentList解释JSON数据异常!!!!!");
        }
    }

    /**
     * Appends one CommentInfoNew for each element of "hotcommentlist"; when the key is missing or
     * JSON null, nothing is added.
     */
    private void setHotCommentList(JSONObject jsonObj) throws JSONException {
        JSONObject BnkJsonObj = null;
        if(!jsonObj.isNull("hotcommentlist")){
            JSONArray jsonBListArr = jsonObj.getJSONArray("hotcommentlist");
            int BnkLength = jsonBListArr.length();
            for (int i = 0; i < BnkLength; i++) {
                BnkJsonObj = jsonBListArr.getJSONObject(i);
                CommentInfoNew commentInfo = new CommentInfoNew(BnkJsonObj);
                hotcommentList.add(commentInfo);
            }
        }
    }

    /**
     * Public and additive: calling it again with the same JSON appends the same comments a second
     * time instead of replacing them.
     */
    public void setCommentList(JSONObject jsonObj) throws JSONException {
        JSONObject BnkJsonObj = null;
        if(!jsonObj.isNull("commentlist")){
            JSONArray jsonBListArr = jsonObj.getJSONArray("commentlist");
            int BnkLength = jsonBListArr.length();
            for (int i = 0; i < BnkLength; i++) {
                BnkJsonObj = jsonBListArr.getJSONObject(i);
                CommentInfoNew commentInfo = new CommentInfoNew(BnkJsonObj);
                commentList.add(commentInfo);
            }
        }
    }

    /**
     * The null checks cover lists set to null through the setters. Three hot plus ten ordinary
     * comments give 13, and a null hot list with ten ordinary comments gives 10.
     */
    public int getCurrentSize() {
        int currentSize = 0;
        if (this.hotcommentList != null) {
            currentSize += this.hotcommentList.size();
        }
        if (this.commentList != null) {
            currentSize += this.commentList.size();
        }
        return currentSize;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }


    public long getLcommentkey() {
        return lcommentkey;
    }

    public void setLcommentkey(long lcommentkey) {
        this.lcommentkey = lcommentkey;
    }

    public int getCommentsType() {
        return commentsType;
    }

    public void setCommentsType(int commentsType) {
        this.commentsType = commentsType;
    }

    public List<CommentInfoNew> getHotcommentList() {
        return hotcommentList;
    }

    public void setHotcommentList(List<CommentInfoNew> hotcommentList) {
        this.hotcommentList = hotcommentList;
    }

    public List<CommentInfoNew> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentInfoNew> commentList) {
        this.commentList = commentList;
    }

    @Override
    public int getType() {
        return 20038;
    }

}
