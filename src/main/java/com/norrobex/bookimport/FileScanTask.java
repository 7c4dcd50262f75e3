package com.norrobex.bookimport;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Searches the given folders and all folders below them for book files with one of the
 * extensions and at least the minimum size, and hands them on as ImportItems.
 */
public abstract class FileScanTask extends BackgroundTask<String, ArrayList> {

	/** The extensions the import offers, as the option view spells them. */
	static final String[] BOOK_EXTS = { ".txt", ".epub", ".umd" };

	private final String[] extensions;
	private final long minSize;

	protected FileScanTask(String[] extensions, long minSize) {
		this.extensions = extensions;
		this.minSize = minSize;
	}

	@Override
	protected ArrayList doInBackground(String... paths) {
		ArrayList items = new ArrayList();
		for (String path : paths)
			scan(new File(path), extensions, minSize, items, this);
		return items;
	}

	public final void abort() {
		cancelTask();
	}

	static boolean isBook(String fileName, String[] extensions) {
		String name = fileName.toLowerCase(Locale.ROOT);
		for (String ext : extensions) {
			if (name.endsWith(ext))
				return true;
		}
		return false;
	}

	/** Adds file, or every matching file below the folder file, to out until task is cancelled. */
	static void scan(File file, String[] extensions, long minSize, List out, BackgroundTask task) {
		if (task.isCancelled())
			return;
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children)
					scan(child, extensions, minSize, out, task);
			}
		} else if (isBook(file.getName(), extensions) && file.length() >= minSize) {
			out.add(new ImportItem(file));
		}
	}
}
