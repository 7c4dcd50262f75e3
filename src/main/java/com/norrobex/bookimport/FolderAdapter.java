package com.norrobex.bookimport;

import android.content.Context;
import android.widget.CheckBox;

import java.util.List;

/**
 * Rows of the folder browser. Unlike the result list, folders can be chosen too (for a scan).
 */
public class FolderAdapter extends ImportItemAdapter {

	private ScanSelectionListener selectionListener = null;
	private CheckBox selectAllBox = null;

	public FolderAdapter(Context context) {
		super(context);
	}

	public final void setSelectionListener(ScanSelectionListener listener) {
		selectionListener = listener;
	}

	/** The top bar's all box, which the browser's updateSelectionState ticks and unticks. */
	public final void setSelectAllBox(CheckBox checkBox) {
		selectAllBox = checkBox;
	}

	public final List getImportedBooks() {
		return getImportedRecords();
	}

	public final void markSelected(Integer position) {
		selectItem(position.intValue());
	}

	@Override
	protected void onSelectionChanged() {
		if (selectionListener != null)
			selectionListener.updateSelectionState();
	}

	@Override
	protected boolean folderSelectable() {
		return true;
	}
}
