package com.norrobex.bookimport;

import java.util.ArrayList;

/**
 * Loads the folder the browser shows.
 */
class LoadFolderTask extends DirectoryScanTask {

	private final CustomScanFileView view;

	LoadFolderTask(CustomScanFileView view) {
		this.view = view;
	}

	@Override
	protected void onPostExecute(ArrayList items) {
		CustomScanFileView.clearLoadTask(view);
		view.onFolderLoaded(items);
	}
}
