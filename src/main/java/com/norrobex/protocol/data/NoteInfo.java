/*
 * Records one reader annotation: a position in a book given as chapter, paragraph and offsets,
 * plus its text, remark, colour and date. Offsets are kept relative to the paragraph, and
 * charIndexInChapter gives where that paragraph begins, so the InChapter methods add the two.
 * getWhereStr turns the position into an SQL condition fragment for a caller that supplies its own
 * WHERE clause.
 */
package com.norrobex.protocol.data;

import java.util.Date;

public class NoteInfo implements DataInfo {
	private int noteId;// 标注id
	private String bookId;// 书籍id
	private int pId;// 章节id
	private int segId;// 段落id
	private int charIndexInChapter;// 所要记录的段落在整个章节文本中的起始位置
	private int beginIndex;// 开始位置
	private int endIndex;// 结束位置
	private float percent;// 进度百分比
	private String content = "";// 标注内容
	private String remark = "";// 备注
	private int colorType;// 标注颜色值
	private Date noteDate;// 创建日期
	private int bookType;
	
	public NoteInfo() {
		super();
		this.remark = "";
		this.content = "";
	}

	public NoteInfo(String bookId) {
		super();
		this.bookId = bookId;
	}

	/**
	 * Fills the position in one call; the title argument becomes the content, while noteId,
	 * colorType, remark and noteDate are left unchanged.
	 */
	public void setData(int pId, int segId, int beginIndex, int endIndex,
			int charIndexInChapter, float percent, String title, int bookType) {
		this.pId = pId;
		this.segId = segId;
		this.beginIndex = beginIndex;
		this.endIndex = endIndex;
		this.percent = percent;
		this.charIndexInChapter = charIndexInChapter;
		this.content = title;
		this.bookType = bookType;
	}

	@Override
	public String toString() {
		// Leaves out remark, noteDate and bookType.
		return "NoteInfo[noteId=" + noteId + ", bookId=" + bookId + ", pId="
				+ pId + ", segId=" + segId + ", beginIndex=" + beginIndex
				+ ", endIndex=" + endIndex + ", percent=" + percent
				+ ", charIndexInChapter=" + charIndexInChapter + ", colorType="
				+ colorType + ", content=" + content
				+ "]";
	}

	public int getNoteId() {
		return noteId;
	}

	public void setNoteId(int noteId) {
		this.noteId = noteId;
	}

	public String getBookId() {
		return bookId;
	}

	public void setBookId(String bookId) {
		this.bookId = bookId;
	}

	public int getpId() {
		return pId;
	}

	public void setpId(int pId) {
		this.pId = pId;
	}

	public int getSegId() {
		return segId;
	}

	public void setSegId(int segId) {
		this.segId = segId;
	}

	public int getBeginIndex() {
		return beginIndex;
	}

	public void setBeginIndex(int beginIndex) {
		this.beginIndex = beginIndex;
	}

	public int getEndIndex() {
		return endIndex;
	}

	public void setEndIndex(int endIndex) {
		this.endIndex = endIndex;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String tiltle) {
		this.content = tiltle;
	}

	public int getColorType() {
		return colorType;
	}

	public void setColorType(int colorType) {
		this.colorType = colorType;
	}

	public Date getNoteDate() {
		return noteDate;
	}

	public void setNoteDate(Date noteDate) {
		this.noteDate = noteDate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public boolean hasRemark() {
		// False for null as well as "", so a remark cleared with setRemark(null) counts as none.
		if (remark == null || remark.length() <= 0) {
			return false;
		} else {
			return true;
		}
	}

	public int getCharIndexInChapter() {
		return charIndexInChapter;
	}

	public void setCharIndexInChapter(int charIndexInChapter) {
		this.charIndexInChapter = charIndexInChapter;
	}

	public float getPercent() {
		return percent;
	}

	public void setPercent(float percent) {
		this.percent = percent;
	}

	/**
	 * Matches chapter and paragraph only, so any note in the same paragraph matches whatever its
	 * offsets.
	 */
	public boolean isEixstIn(int pid, int segid) {
		if (this.pId == pid && this.segId == segid) {
			return true;
		}
		return false;
	}

	public String getWhereStr() {
		// bookId is quoted as an SQL literal, so its single quotes are doubled
		String safeBookId = bookId == null ? null : bookId.replace("'", "''");
		// The fragment starts with "AND", so it only fits after an existing condition. Example:
		// bookId "a", pId 3, segId 2 and offsets 5 and 9 give "AND bookId = 'a' AND pId = 3 AND
		// segId = 2 AND beginIndex=5 AND endIndex=9".
		String result = "AND bookId = '" + safeBookId + "' AND pId = " + pId
				+ " AND segId = " + segId + " AND beginIndex=" + beginIndex
				+ " AND endIndex=" + endIndex;
		return result;
	}

	public int beginIndexInChapter() {
		// Example: with the paragraph starting at chapter offset 120 and beginIndex 5, the result
		// is 125.
		return beginIndex + charIndexInChapter;
	}

	public int endIndexInChapter() {
		return endIndex + charIndexInChapter;
	}
	
	public int getBookType() {
		return bookType;
	}
	
	public void setBookType(int bt){
		this.bookType = bt;
	}
	
}
