package com.norrobex.bookimport;

import android.view.View;

/**
 * The scan dialog's button: stops the browser's scan, which cancels the dialog.
 */
class ScanDialogClickListener implements View.OnClickListener {

	private final CustomScanFileView view;

	ScanDialogClickListener(CustomScanFileView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.cancelPending();
	}
}
