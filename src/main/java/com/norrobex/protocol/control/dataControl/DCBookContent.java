/*
 * Holds one chapter of a book as delivered by the server: book and chapter identifiers and names,
 * the chapter text or a video link, an HTML flag and chapter counts. Two constructors fill the
 * same thirteen fields from the same JSON keys. One takes raw bytes, decodes them with the
 * platform default charset and logs them; the other takes an already parsed JSONObject. The
 * no-argument constructor leaves everything at defaults for callers to fill through setters.
 * isvip_free is read by neither parsing constructor and changes only through its string setter.
 */
package com.norrobex.protocol.control.dataControl;

import android.text.TextUtils;

import com.norrobex.protocol.control.IControl;

import jb.activity.mbook.utils.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class DCBookContent implements IControl {
    private String  href;		//目录列表路径
    private int     bookId;     //书籍ID
    private String  bookName;	//书籍名称
    private String  author;		//作者
    private int     pid;        //章节ID
    private String  pName;		//章节名称
    private int     newest;
    private String  content;    //章节文本
    private int     isHtml = 0;	//1：HTML章节
    private String  videourl;	//影视作品正文，视频播放连接
    private int     isvip_free = 0;
    private int     allTotalChapter;//全部章节数
    private int     freeChapter;//免费章节数
    private int     isDownContent;//是否可下载 

    /**
     * Public field starting at -1; neither parsing constructor assigns it.
     */
    public int firstPageStartWordIndex = -1;

    public DCBookContent() {

    }

    /**
     * 初始化<code>DCBookContent</code>对象.
     *
     * @param json
     *            JSON字符串
     */
    public DCBookContent(byte[] json) throws JSONException {
        // Decoded with the platform default charset; any JSONException raised while reading the
        // keys is rethrown with a fixed message.
        String str = new String(json);
        LogUtil.log("DCBookContent:json : " + str);
        try {
            JSONObject jsonObj = new JSONObject(str);
            href = DCBase.getString("href", jsonObj);
            bookId = DCBase.getInt("bookid", jsonObj);
            bookName = DCBase.getString("bookname", jsonObj);
            author = DCBase.getString("author", jsonObj);
            pid = DCBase.getInt("pid", jsonObj);
            pName = DCBase.getString("pname", jsonObj);
            newest = DCBase.getInt("newest", jsonObj);
            content = DCBase.getString("content", jsonObj);
            isHtml = DCBase.getInt("ishtml", jsonObj);
            allTotalChapter = DCBase.getInt("allTotalChapter", jsonObj);
            freeChapter = DCBase.getInt("freeChapter", jsonObj);
            isDownContent = DCBase.getInt("isDownContent", jsonObj);
            videourl = DCBase.getString("videourl", jsonObj);
        } catch (JSONException e) {
            throw new JSONException("!!!!!DCBookContent解释JSON数据异常!!!!!");
        }
    }

    /**
     * 初始化书籍章节信息
     *
     * @param jsonObj
     * @throws JSONException
     */
    public DCBookContent(JSONObject jsonObj) throws JSONException {
        // A null object is accepted and yields an instance with defaults: null strings, zero ints
        // and isHtml 0.
        if (jsonObj == null) {
            return;
        }
        try {
            href = DCBase.getString("href", jsonObj);
            bookId = DCBase.getInt("bookid", jsonObj);
            bookName = DCBase.getString("bookname", jsonObj);
            author = DCBase.getString("author", jsonObj);
            pid = DCBase.getInt("pid", jsonObj);
            pName = DCBase.getString("pname", jsonObj);
            newest = DCBase.getInt("newest", jsonObj);
            content = DCBase.getString("content", jsonObj);
            isHtml = DCBase.getInt("ishtml", jsonObj);
            allTotalChapter = DCBase.getInt("allTotalChapter", jsonObj);
            freeChapter = DCBase.getInt("freeChapter", jsonObj);
            isDownContent = DCBase.getInt("isDownContent", jsonObj);
            videourl = DCBase.getString("videourl", jsonObj);
        } catch (JSONException e) {
            throw new JSONException("!!!!!DCBookContent解释JSON数据异常!!!!!");
        }
    }

    /**
     * set content
     */
    public void setContent(JSONObject jsonObj) throws JSONException {
        if (!jsonObj.isNull("content")) {
            String str = jsonObj.getString("content");
            this.setContent(str.replace((char) 127, ' '));
        }
    }

    public int getIsvip_free() {
        return isvip_free;
    }

    public void setIsvip_free(String isvip_free) {
        // Null or empty input maps to 0. A numeric string such as "1" is parsed to 1. A
        // non-numeric one such as "yes" throws NumberFormatException, which is printed and
        // swallowed, so the previous value stays.
        if (TextUtils.isEmpty(isvip_free)) {
            this.isvip_free = 0;
            return;
        }
        try {
            this.isvip_free = Integer.valueOf(isvip_free);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    @Override
    public int getType() {
        // Fixed code by which this control type is identified through IControl.
        return 20007;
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

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public int getNewest() {
        return newest;
    }

    public void setNewest(int newest) {
        this.newest = newest;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Only the exact value 1 counts as HTML; 0, 2 or any other value returns false.
     */
    public boolean isHtml() {
        return isHtml == 1;
    }

    public int getAllTotalChapter() {
        return allTotalChapter;
    }

    public void setAllTotalChapter(int allTotalChapter) {
        this.allTotalChapter = allTotalChapter;
    }

    public int getFreeChapter() {
        return freeChapter;
    }

    public void setFreeChapter(int freeChapter) {
        this.freeChapter = freeChapter;
    }

    public int getIsDownContent() {
        return isDownContent;
    }

    public void setIsDownContent(int isDownContent) {
        this.isDownContent = isDownContent;
    }
}
