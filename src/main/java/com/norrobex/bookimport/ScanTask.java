package com.norrobex.bookimport;

import android.view.View;

import java.util.ArrayList;

/**
 * The full scan of the result list: every book file under the scan root with the chosen
 * extensions and size limit. The root is the folder that execute is given too.
 */
class ScanTask extends FileScanTask {

	private final BookImportView view;

	ScanTask(BookImportView view, String root, String[] filterExts, int sizeLimit) {
		super(filterExts, sizeLimit);
		this.view = view;
	}

	@Override
	protected void onPostExecute(ArrayList items) {
		view.scanTask = null;
		view.isFullScanning = false;
		if (view.scanDialog != null) {
			view.scanDialog.dismiss();
			view.scanDialog = null;
		}
		view.applyScanResult(items);
		if (items.isEmpty()) {
			view.contentLayout.setVisibility(View.GONE);
			view.emptyView.setVisibility(View.VISIBLE);
		}
		view.updateImportButton();
	}
}
