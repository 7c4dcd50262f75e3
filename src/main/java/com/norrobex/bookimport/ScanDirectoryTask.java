package com.norrobex.bookimport;

import java.util.ArrayList;

/**
 * Shows a folder tapped in the result list in its place.
 */
class ScanDirectoryTask extends DirectoryScanTask {

	private final BookImportView view;

	ScanDirectoryTask(BookImportView view) {
		this.view = view;
	}

	@Override
	protected void onPostExecute(ArrayList items) {
		view.directoryScanTask = null;
		view.isScanningDir = false;
		view.applyScanResult(items);
		view.updateImportButton();
	}
}
