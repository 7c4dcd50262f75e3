package com.norrobex.bookimport;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.norrobex.record.BookRecord;
import com.norrobex.stat.StatLogger;
import com.norrobex.view.CheckAllTopView;
import com.norrobex.view.NotRecordView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jb.activity.mbook.R;

/**
 * Shows scan results and folder contents as one list, tracks which positions are selected and
 * hands those items to the ImportListener. Items of type -1 are folders: they are listed first,
 * and tapping one scans into it.
 */
public class BookImportView extends LinearLayout implements
		View.OnClickListener, android.widget.AdapterView.OnItemClickListener,
		ScanStatusListener {

	LinearLayout contentLayout;
	NotRecordView emptyView;
	private Button cancelButton;
	private ProgressBar progressBar;
	public Button importButton;
	private int hiddenCount = 0;

	private ListView listView = null;
	ImportItemAdapter adapter = null;
	private String currentPath = "";
	private String pathSeparator = File.separator;

	DirectoryScanTask directoryScanTask = null;
	FileScanTask scanTask = null;
	ScanDialog scanDialog;

	private boolean selectAllMode = false;

	boolean isScanningDir = false;
	boolean isFullScanning = false;
	private boolean importing = false;

	private ImportListener importListener = null;

	private int scanType = 0;
	boolean listShown = false;

	CheckAllTopView checkAllTopView = null;

	private int sortType = 2;

	/**
	 * Returns the type -1 entries in their original order, or an empty list if there are none.
	 */
	private static ArrayList collectFolders(List items) {
		ArrayList folders = new ArrayList();
		for (int i = 0; i < items.size(); i++) {
			if (((ImportItem) items.get(i)).getType() == -1) {
				folders.add((ImportItem) items.get(i));
			}
		}
		return folders;
	}

	/**
	 * Counts the entries that select-all skips: types 0 and -1 and already imported paths.
	 */
	private int countHidden() {
		int count = 0;
		List items = adapter.getItems();
		for (int i = 0; i < items.size(); i++) {
			ImportItem item = (ImportItem) items.get(i);
			if (item.getType() == 0 || item.getType() == -1) {
				count++;
				continue;
			}
			for (Iterator it = adapter.getImportedRecords().iterator(); it.hasNext();) {
				if (((BookRecord) it.next()).path.equals(item.getPath())) {
					count++;
					break;
				}
			}
		}
		return count;
	}

	/**
	 * Keeps the selection in step with the select-all box. Does nothing while a full scan runs.
	 */
	protected final void syncSelection() {
		if (!isFullScanning) {
			boolean found = false;
			List items = adapter.getItems();
			hiddenCount = countHidden();
			if (!selectAllMode) {
				// Leaving select-all clears only a complete selection. When one item is unticked
				// and the box unchecks itself, the remaining items stay selected.
				if (items.size() != 0 && adapter.getSelectedPositions().size() == items.size() - hiddenCount) {
					adapter.getSelectedPositions().clear();
				} else if (items.size() == 0)
					adapter.getSelectedPositions().clear();
			} else {
				for (int i = 0; i < items.size(); i++) {
					ImportItem item = (ImportItem) items.get(i);
					// Select-all skips types 0 and -1 and any item whose path matches an already
					// imported record. Each position is added only once.
					if (item.getType() != 0
							&& item.getType() != -1) {
						for (Iterator iterator = adapter.getImportedRecords().iterator(); iterator
								.hasNext();) {
							BookRecord storedItem = (BookRecord) iterator.next();
							if (storedItem.path.equals(item.getPath())) {
								found = true;
								break;
							}
						}
						if (!found) {
							if (!adapter.getSelectedPositions().contains(i)) {
								adapter.getSelectedPositions().add(i);
								adapter.selectItem(i);
							}
						}
						found = false;
					}
				}
			}
			updateImportButton();
			adapter.notifyDataSetChanged();
		}

	}

	public final void setSortType(int type) {
		sortType = type;
	}

	public final void setImportListener(ImportListener importlistener) {
		importListener = importlistener;
	}

	public final void setCheckAllTopView(CheckAllTopView topview) {
		checkAllTopView = topview;
	}

	/**
	 * Folders come first, sorted with key 0 (the name order), then files in the chosen sortType.
	 * Selections are cleared because their positions point into the old list.
	 */
	protected final void applyScanResult(ArrayList importItems) {
		// apply the sort
		ItemSorter sorter = ItemSorter.getInstance();
		ArrayList filesOnly = new ArrayList();
		for (int i = 0; i < importItems.size(); i++) {
			if (((ImportItem) importItems.get(i)).getType() != -1)
				filesOnly.add((ImportItem) importItems.get(i));
		}
		ArrayList sortedFiles = sorter.sort(sortType, filesOnly);

		ArrayList sortedFolders = ItemSorter.getInstance().sort(0,
				collectFolders(importItems));

		importItems.clear();
		importItems.addAll(sortedFolders);
		importItems.addAll(sortedFiles);

		((ImportItemAdapter) listView.getAdapter()).notifyDataSetChanged();
		List items = adapter.getItems();
		items.clear();
		adapter.getSelectedPositions().clear();
		items.addAll(importItems);
		adapter.notifyDataSetChanged();

		((ImportItemAdapter) listView.getAdapter()).notifyDataSetChanged();
		listView.setSelection(0);
		if (progressBar.getVisibility() == View.VISIBLE)
			progressBar.setVisibility(View.GONE);
	}

	/**
	 * Called on the activity's pause and resume. cancel() also fires CancelListener, which aborts
	 * the scan and drops the dialog, so a scan cancelled on pause is not shown again on resume.
	 */
	public final void setScanShown(boolean flag) {
		listShown = flag;
		if (scanDialog != null)
			if (!flag)
				scanDialog.cancel();
			else
				scanDialog.show();
	}

	public final void startScan(String filterExts[], int sizeLimit) {
		importButton.setText("导入书架");

		scanDialog = new ScanDialog(getContext());
		scanDialog.setOnCancelListener(new CancelListener());
		cancelButton = scanDialog.getCancelButton();
		cancelButton.setOnClickListener(this);

		StatLogger.logEvent("ip_all_scan");
		isFullScanning = true;

		// Scan root: with external storage at /mnt/sdcard, the cut gives /mnt, which is kept.
		// Otherwise the root is the storage directory's grandparent; for example,
		// /storage/emulated/0 gives /storage.
		String extStorage = Environment.getExternalStorageDirectory() + "";
		int pos = extStorage.lastIndexOf(File.separator);
		currentPath = pos <= 0 ? pathSeparator : extStorage.substring(0, pos);

		if (!currentPath.equals("/mnt"))
			currentPath = new File(Environment.getExternalStorageDirectory()
					.getParent()).getParent();

		adapter.getSelectedPositions().clear();
		updateImportButton();

		// Any earlier scan is aborted so only the new task delivers results.
		if (scanTask != null)
			scanTask.abort();
		if (directoryScanTask != null) {
			directoryScanTask.abort();
			directoryScanTask = null;
			isScanningDir = false;
		}
		scanTask = new ScanTask(this, currentPath, filterExts, sizeLimit);
		scanTask.execute(new String[] { currentPath });
		scanDialog.show();
	}

	private class CancelListener implements DialogInterface.OnCancelListener {

		@Override
		public void onCancel(DialogInterface dialog) {
			cancelScan();
		}

	}

	@Override
	public final void updateImportButton() {
		// The all box is checked only when every non-hidden item is selected. Setting it fires the
		// activity's checkbox listener.
		if (!isFullScanning) {
			int selectedCount = adapter.getSelectedPositions().size();
			hiddenCount = countHidden();

			if (selectedCount == adapter.getItems().size() - hiddenCount) {
				checkAllTopView.getCheckBox().setChecked(true);
			} else {
				checkAllTopView.getCheckBox().setChecked(false);
			}
			if (selectedCount > 0) {
				String text = getContext().getResources().getString(
						R.string.import_book)
						+ "(" + selectedCount + ")";
				importButton.setText(text);
			} else
				importButton.setText(R.string.import_book);
			int cnt = adapter.getItems().size();
			if (selectedCount > 0 && selectedCount != cnt)
				importButton.setClickable(true);
			else if (!(cnt > 0 && selectedCount == cnt)) {
				adapter.getSelectedPositions().clear();
			}
		}
	}

	public final void setSelectAllMode(boolean flag) {
		selectAllMode = flag;
	}

	/**
	 * Aborts both the full scan and any folder scan, and cancels the dialog. Returns true if any
	 * task was running. A second call finds nothing left and returns false.
	 */
	public final boolean cancelScan() {
		boolean aborted = false;
		if (scanTask != null) {
			scanTask.abort();
			scanTask = null;
			aborted = true;
		}
		if (directoryScanTask != null) {
			directoryScanTask.abort();
			directoryScanTask = null;
			aborted = true;
		}
		if (scanDialog != null) {
			scanDialog.cancel();
			scanDialog = null;
		}
		return aborted;
	}

	public BookImportView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(getContext(), R.layout.mb_book_import_dir, this);
		contentLayout = (LinearLayout) findViewById(R.id.ly_content);
		emptyView = (NotRecordView) findViewById(R.id.scan_nodata);
		contentLayout.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		progressBar.setVisibility(View.GONE);
		listView = (ListView) findViewById(R.id.list);
		listView.setDividerHeight(0);
		adapter = new ImportItemAdapter(getContext());
		adapter.setStatusListener(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		importButton = (Button) findViewById(R.id.import_btn);
		importButton.setText(R.string.import_book);
		importButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == importButton) {
			// The import runs only while the label contains 导入. After a folder tap the label reads
			// 开始扫描, and this branch is skipped.
			if (importButton.getText().toString().contains("导入")) {
				if (isScanningDir || isFullScanning) {
					Toast.makeText(
							getContext(),
							getResources().getString(
									R.string.bookimportview_1), Toast.LENGTH_SHORT)
							.show();
					return;
				}
				if (importing)
					return;
				if (adapter.getSelectedPositions().isEmpty()) {
					Toast.makeText(
							getContext(),
							getResources().getString(
									R.string.bookimportview_2), Toast.LENGTH_SHORT)
							.show();
					return;
				}
				// importing blocks a second import while this one runs. The wait dialog is shown
				// and dismissed within this call.
				importing = true;
				// show wait dialog
				ProgressDialog waitDialog = new ProgressDialog(getContext());
				waitDialog.setMessage(getResources().getString(
						R.string.bookimportview_3));
				waitDialog.setCancelable(false);
				if (!waitDialog.isShowing()) {
					waitDialog.show();
				}
				
				ArrayList importList = new ArrayList();
				for (int i = 0; i < adapter.getSelectedPositions().size(); i++) {
					// Selected entries are positions into adapter.getItems(), so that list must
					// not change between selecting and importing.
					int pos = ((Integer) adapter.getSelectedPositions().get(i)).intValue();
					if (adapter.getItems().size() == 0)
						break;
					ImportItem item = (ImportItem) adapter.getItems().get(pos);
					importList.add(item);
				}
				if (importList.size() > 0 && importListener != null)
					importListener.startImport(importList);
				
				waitDialog.dismiss();
				importing = false;
			} else {
				importButton.getText().toString().contains("开始扫描");
			}
		} else if (v == cancelButton) {
			cancelScan();
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		final ImportItem item = (ImportItem) parent.getAdapter().getItem(position);
		String itemName = item.getName();
		int clickItemType = item.getType();
		switch (clickItemType) {
		case -1: {
			progressBar.setVisibility(View.VISIBLE);
			adapter.getSelectedPositions().clear();
			// Avoids a doubled separator at the root: / plus mnt gives /mnt, while /mnt plus
			// sdcard gives /mnt/sdcard.
			currentPath = pathSeparator.equals(currentPath) ? currentPath
					+ itemName : currentPath + File.separator + itemName;
			final String path = currentPath;
			importButton.setText("开始扫描");
			isScanningDir = true;
			currentPath = path;

			adapter.getSelectedPositions().clear();

			progressBar.setVisibility(View.VISIBLE);
			// A folder scan that is still running is aborted before the new one starts.
			if (directoryScanTask != null)
				directoryScanTask.abort();
			directoryScanTask = new ScanDirectoryTask(this);
			directoryScanTask.execute(new String[] { path });

			break;
		}
		default: {
			adapter.toggleItem(position, view);
			break;
		}

		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && getVisibility() == View.VISIBLE) {
			// Back while this view is visible presses the top bar's back button and counts as
			// handled.
			checkAllTopView.getBackButton().performClick();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK
				&& getVisibility() == View.GONE) {
			return false;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// Showing the list always hides the empty-state view. Hiding the list leaves the
		// empty-state view as it is.
		if (visibility == View.VISIBLE) {
			emptyView.setVisibility(View.GONE);
		}
	}

}
