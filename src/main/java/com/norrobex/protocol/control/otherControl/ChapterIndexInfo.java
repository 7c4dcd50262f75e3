package com.norrobex.protocol.control.otherControl;

/**
 * 章节在正文中的起止位置
 */
public class ChapterIndexInfo {
	public int start;
	public int end;
}
