/*
 * Holds one comment from a comment list, parsed from a JSON object in a fixed key order and
 * exposed through plain getters and setters. Parsing stops at the first JSONException, which is
 * printed, so fields after the failing key keep their defaults. A null object leaves every field
 * at its default. The class is Serializable with a fixed serialVersionUID, so instances can be
 * written out and read back.
 */
package com.norrobex.protocol.data;

import com.norrobex.protocol.control.dataControl.DCBase;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

//最新评论的Item
public class CommentInfoNew implements DataInfo, Serializable {
	/**
	 * A fixed id keeps previously serialized instances readable after compatible changes to the
	 * fields.
	 */
	private static final long serialVersionUID = 7727166501898971688L;
	/**
	 * Named 0 and 1 values; this class itself never compares against them.
	 */
	public static final int DISAGREEABLE = 0;
	public static final int AGREEABLE = 1;
	private String id;// 评论id
	private String imgsrc;// 用户头像地址
	private String userId;
	private String userName;
	private long key;// 评论时间戳
	private int sid;
	private int floor;// 楼层
	private int downCount;// 踩
	private int upCount;// 顶
	private int isAgreed;// 是否顶过
	private String pubTime;// 上传时间
	private long topicId;
	private String userIp;
	private String commentContent;// 留言
	private int commentCount;// 回帖数
	private int parentId;// 如果是二级留言,代表父评论id
	private int status;// 留言状态
	private int pubType;
	private String levelname;
	private int isVip;
	private String showName = "";

	public int getIsVip() {
		return isVip;
	}

	public void setIsVip(int isVip) {
		this.isVip = isVip;
	}

	public CommentInfoNew() {
	}

	public CommentInfoNew(JSONObject jsonObject) {
		if (jsonObject == null)
			return;
		try {
			// The comment id is read from the "_id" key, not "id".
			this.id = DCBase.getString("_id", jsonObject);
			this.key = DCBase.getLong("key", jsonObject);
			this.topicId = DCBase.getLong("topicId", jsonObject);
			this.userId = DCBase.getString("userId", jsonObject);
			
			this.userName = DCBase.getString("userName", jsonObject);
			// A missing or empty user name is replaced by a fixed default display name, so views
			// get a non-empty name whenever parsing reaches this step.
			if(null==userName || "".equals(userName)){
				userName = "3G网友";
			}
			
			this.commentContent = DCBase.getString("commentContent",
					jsonObject);
			this.parentId = DCBase.getInt("parentId", jsonObject);
			this.upCount = DCBase.getInt("upCount", jsonObject);
			// The agreed flag is read from the "isGood" key.
			this.isAgreed = DCBase.getInt("isGood", jsonObject);
			this.downCount = DCBase.getInt("downCount", jsonObject);
			this.floor = DCBase.getInt("floor", jsonObject);
			this.commentCount = DCBase.getInt("commentCount", jsonObject);
			this.pubTime = DCBase.getString("pubTime", jsonObject);
			this.userIp = DCBase.getString("userIp", jsonObject);
			this.pubType = DCBase.getInt("pubType", jsonObject);
			this.status = DCBase.getInt("status", jsonObject);
			this.sid = DCBase.getInt("sid", jsonObject);
			this.imgsrc = DCBase.getString("imgsrc", jsonObject);
			this.levelname = DCBase.getString("levelname", jsonObject);
			this.isVip = DCBase.getInt("isVip", jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public long getKey() {
		return key;
	}

	public void setKey(long key) {
		this.key = key;
	}

	public long getTopicId() {
		return topicId;
	}

	public void setTopicId(long topicId) {
		this.topicId = topicId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}
	
	/**
	 * Returns the same value as getUserName, so the default-name substitution applies here too.
	 */
	public String getShowName() {
		return getUserName();
	}

	/**
	 * Stores the value as given, without the default-name substitution the JSON constructor
	 * applies.
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getCommentContent() {
		return commentContent;
	}

	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public int getUpCount() {
		return upCount;
	}

	public void setUpCount(int upCount) {
		this.upCount = upCount;
	}

	public int getIsAgreed() {
		return isAgreed;
	}

	public void setIsAgreed(int isAgreed) {
		this.isAgreed = isAgreed;
	}

	public int getDownCount() {
		return downCount;
	}

	public void setDownCount(int downCount) {
		this.downCount = downCount;
	}

	public int getFloor() {
		return floor;
	}

	public void setFloor(int floor) {
		this.floor = floor;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public String getPubTime() {
		return pubTime;
	}

	public void setPubTime(String pubTime) {
		this.pubTime = pubTime;
	}

	public String getUserIp() {
		return userIp;
	}

	public void setUserIp(String userIp) {
		this.userIp = userIp;
	}

	public int getPubType() {
		return pubType;
	}

	public void setPubType(int pubType) {
		this.pubType = pubType;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getSid() {
		return sid;
	}

	public void setSid(int sid) {
		this.sid = sid;
	}

	public String getImgsrc() {
		return imgsrc;
	}

	public void setImgsrc(String imgsrc) {
		this.imgsrc = imgsrc;
	}

	public String getLevelname() {
		return levelname;
	}

	public void setLevelname(String levelname) {
		this.levelname = levelname;
	}
}
