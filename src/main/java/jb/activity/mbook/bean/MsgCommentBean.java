/*
 * Public string fields for one message entry; contains no logic.
 */
package jb.activity.mbook.bean;

public class MsgCommentBean {
	public String msgid;
	public String content;
	public String title;
	public String submitTime;
	public String ggnum;
}
