package com.norrobex.bookimport;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;

import jb.activity.mbook.R;

/**
 * Shown while a scan runs; its button (and the back key, which cancels the dialog) stops the scan.
 */
public class ScanDialog extends Dialog {

	private Button cancelButton;

	public ScanDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mb_book_import_scan_dialog);
		cancelButton = (Button) findViewById(R.id.scan_cancel);
	}

	public final Button getCancelButton() {
		return cancelButton;
	}

	public final Button getButton() {
		return cancelButton;
	}
}
