package com.norrobex.bookimport;

import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The browser's scan: every book file in the chosen folders and below them, and the chosen book
 * files themselves, shown in the browser's list for import.
 */
class ScannedFilesImportTask extends BackgroundTask<Void, ArrayList> {

	private final CustomScanFileView view;
	private final List chosen;

	ScannedFilesImportTask(CustomScanFileView view, List chosen) {
		this.view = view;
		this.chosen = chosen;
	}

	@Override
	protected ArrayList doInBackground(Void... params) {
		ArrayList items = new ArrayList();
		for (Object item : chosen)
			FileScanTask.scan(new File(((ImportItem) item).getPath()), FileScanTask.BOOK_EXTS, 0, items, this);
		return items;
	}

	@Override
	protected void onPostExecute(ArrayList items) {
		if (view.scanDialog != null)
			view.scanDialog.dismiss();
		CustomScanFileView.clearScanDialog(view);
		CustomScanFileView.clearImportTask(view);
		CustomScanFileView.clearScanning(view);
		view.onFolderLoaded(items);
		if (items.isEmpty()) {
			view.contentLayout.setVisibility(View.GONE);
			view.noDataView.setVisibility(View.VISIBLE);
		}
	}
}
