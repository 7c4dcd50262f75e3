package com.norrobex.bookimport;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrobex.record.BookRecord;
import com.norrobex.record.BookRecordManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jb.activity.mbook.R;

/**
 * Rows of the result list: the items (ImportItem) and the positions the user selected. A book
 * already in the record store is marked and cannot be selected. Folders have no box here.
 */
public class ImportItemAdapter extends BaseAdapter {

	private final Context context;
	private final ArrayList items = new ArrayList();
	private final ArrayList selectedPositions = new ArrayList();
	private final List importedRecords = new ArrayList();
	private ScanStatusListener statusListener = null;

	public ImportItemAdapter(Context context) {
		this.context = context;
		for (BookRecord record : BookRecordManager.getInstance().getRecords()) {
			if (record.bookId == 0)
				importedRecords.add(record);
		}
	}

	public final void setStatusListener(ScanStatusListener listener) {
		statusListener = listener;
	}

	public final List getItems() {
		return items;
	}

	/** Positions (Integer) into getItems. */
	public final List getSelectedPositions() {
		return selectedPositions;
	}

	/** The local books in the record store. */
	public final List getImportedRecords() {
		return importedRecords;
	}

	public final void selectItem(int position) {
		if (!selectedPositions.contains(position))
			selectedPositions.add(position);
	}

	/** Selects or unselects the row at position, unless it is an imported book. */
	public final void toggleItem(int position, View row) {
		if (isImported((ImportItem) items.get(position)))
			return;
		if (selectedPositions.contains(position))
			selectedPositions.remove(Integer.valueOf(position));
		else
			selectedPositions.add(position);
		((CheckBox) row.findViewById(R.id.import_item_check)).setChecked(selectedPositions.contains(position));
		onSelectionChanged();
	}

	protected void onSelectionChanged() {
		if (statusListener != null)
			statusListener.updateImportButton();
	}

	/** Whether folder rows show a box (the browser's folders can be chosen for a scan). */
	protected boolean folderSelectable() {
		return false;
	}

	private boolean isImported(ImportItem item) {
		for (Iterator iterator = importedRecords.iterator(); iterator.hasNext();) {
			if (((BookRecord) iterator.next()).path.equals(item.getPath()))
				return true;
		}
		return false;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.mb_book_import_item, parent, false);
		ImportItem item = (ImportItem) items.get(position);
		boolean folder = item.getType() == -1;
		boolean imported = !folder && isImported(item);
		((ImageView) row.findViewById(R.id.import_item_icon))
				.setImageResource(folder ? R.drawable.import_folder : R.drawable.import_book);
		((TextView) row.findViewById(R.id.import_item_name)).setText(item.getName());
		TextView info = (TextView) row.findViewById(R.id.import_item_info);
		if (folder)
			info.setText("");
		else if (imported)
			info.setText(R.string.import_item_imported);
		else
			info.setText(Formatter.formatShortFileSize(context, item.getSize()));
		CheckBox check = (CheckBox) row.findViewById(R.id.import_item_check);
		check.setVisibility(imported || (folder && !folderSelectable()) ? View.INVISIBLE : View.VISIBLE);
		check.setChecked(selectedPositions.contains(position));
		check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleItem(position, row);
			}
		});
		return row;
	}
}
