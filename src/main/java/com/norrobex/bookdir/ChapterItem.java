package com.norrobex.bookdir;

/**
 * One row of a book's chapter list (BookMenuActivity). id is the chapter's 1-based number on the
 * server; a placeholder row waits for its name with loaded false.
 */
public class ChapterItem {
	public int id;
	public String name;
	/** DirInfo's fee type: 0 free, FEE_TYPE_UNBUY, FEE_TYPE_BUY or FEE_TYPE_VIP. */
	public int feeType;
	public boolean loaded = true;
	public boolean downloaded;
	/** The offset read in the chapter, -1 when none is known. */
	public int readPosition = -1;
}
