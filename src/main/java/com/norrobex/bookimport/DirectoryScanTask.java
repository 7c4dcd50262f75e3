package com.norrobex.bookimport;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists one folder: its subfolders and the book files in it, of any size.
 */
public abstract class DirectoryScanTask extends BackgroundTask<String, ArrayList> {

	@Override
	protected ArrayList doInBackground(String... paths) {
		ArrayList items = new ArrayList();
		File[] files = new File(paths[0]).listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory() || FileScanTask.isBook(file.getName(), FileScanTask.BOOK_EXTS))
					items.add(new ImportItem(file));
			}
		}
		return items;
	}

	public final void abort() {
		cancelTask();
	}
}
