package com.norrobex.bookimport;

import com.jb.book.util.BookFormatUtil;

import java.io.File;

/**
 * One entry of the import lists: a folder (type -1) or a book file, whose type is its format
 * (BookFormatUtil: 1 EPUB, 2 TXT, 3 UMD). A book's name is its file name without the extension;
 * a folder's name is its file name, as the views append it to the current path.
 */
public class ImportItem {

	private final String name;
	private final String path;
	private final int type;
	private final long size;
	private final long time;

	public ImportItem(File file) {
		path = file.getAbsolutePath();
		String fileName = file.getName();
		if (file.isDirectory()) {
			type = -1;
			name = fileName;
		} else {
			type = BookFormatUtil.getFormatType(fileName);
			int dot = fileName.lastIndexOf('.');
			name = dot > 0 ? fileName.substring(0, dot) : fileName;
		}
		size = file.length();
		time = file.lastModified();
	}

	public final String getName() {
		return name;
	}

	public final String getPath() {
		return path;
	}

	public final int getType() {
		return type;
	}

	public final long getSize() {
		return size;
	}

	public final long getTime() {
		return time;
	}
}
