package com.norrobex.bookimport;

import android.content.DialogInterface;

/**
 * A cancelled scan dialog stops the browser's scan and unblocks the browser.
 */
class ScanCancelListener implements DialogInterface.OnCancelListener {

	private final CustomScanFileView view;

	ScanCancelListener(CustomScanFileView view) {
		this.view = view;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		CustomScanFileView.clearScanning(view);
		view.cancelPending();
	}
}
