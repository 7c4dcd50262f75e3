package com.norrobex.bookimport;

import com.norrobex.record.BookRecord;
import com.norrobex.record.BookRecordManager;
import com.norrobex.util.ToastUtils;

import java.util.List;

import jb.activity.mbook.R;

/**
 * Stores the records of the chosen files in the book record store, which the shelf lists, then
 * tells the user how many books were added.
 */
class ImportTask extends Thread {

	private final BookImportActivity activity;
	private final List records;

	ImportTask(BookImportActivity activity, List records) {
		this.activity = activity;
		this.records = records;
	}

	@Override
	public void run() {
		for (Object record : records)
			BookRecordManager.getInstance().addRecord((BookRecord) record);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ToastUtils.show(activity, activity.getString(R.string.import_finish_toast, records.size()));
			}
		});
	}
}
