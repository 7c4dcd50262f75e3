/*
 * Shows a directory browser that starts at a root derived from external storage, loads each folder
 * through LoadFolderTask and lists its subfolders first and then its other entries, each group
 * sorted by ItemSorter. The scan button works in two stages. While its label is "开始扫描", it takes
 * the selected folders into scannedFiles, starts ScannedFilesImportTask and shows a ScanDialog.
 * After that, the label is in import mode and the selected items go to the ImportListener. The
 * view and FolderAdapter share the adapter's item and selected-position lists. The scanning flag
 * holds back navigation and selection until clearScanning resets it.
 */
package com.norrobex.bookimport;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.norrobex.record.BookRecord;
import com.norrobex.stat.StatLogger;
import com.norrobex.util.ToastUtils;
import com.norrobex.view.NotRecordView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jb.activity.mbook.R;

public class CustomScanFileView extends LinearLayout
		implements View.OnClickListener, AdapterView.OnItemClickListener, ScanSelectionListener {
	/**
	 * Constructors set this to the parent of the external storage directory, and initViews may
	 * move it one level higher. onClick falls back to it when a path has no separator past index
	 * 0, and onFolderLoaded hides the go-back button when the current path equals it.
	 */
	private String rootPath;
	/**
	 * Number of listed items whose path matches an imported book record. Select-all counts as
	 * complete at items.size() - hiddenCount.
	 */
	int hiddenCount = 0;
	/**
	 * Grows by "/" + name when a folder row is tapped and is cut at the last separator by go-back.
	 */
	private String currentPath;
	private LinearLayout pathLayout;
	private TextView pathTextView;
	private Button goBackButton;
	private ViewGroup overlayContainer = null;
	NotRecordView noDataView;
	LinearLayout contentLayout;
	ScanDialog scanDialog = null;
	DirectoryScanTask loadTask = null;
	BackgroundTask importTask = null;
	private ListView folderList;
	FolderAdapter folderAdapter = null;
	private ImportListener listener = null;
	private ProgressBar progressBar;
	private Button scanButton;
	/**
	 * Set when a scan starts and cleared only through clearScanning. While it is true, go-back,
	 * updateSelectionState, toggleSelectAll and startImport return early.
	 */
	boolean scanning = false;
	boolean dialogVisible = false;
	CheckBox selectAllBox;
	private boolean importing = false;
	/**
	 * Switches toggleSelectAll between adding every selectable row and only clearing the
	 * selection.
	 */
	private boolean filterNew = false;
	/**
	 * Items chosen as scan roots, captured by position before the adapter lists are cleared.
	 */
	private List scannedFiles = null;

	/**
	 * Type -1 marks a folder, so every other item is kept, in list order.
	 */
	private static ArrayList filterBooks(List list) {
		ArrayList books = new ArrayList();
		for (int i = 0; i < list.size(); i++) {
			if (((ImportItem) list.get(i)).getType() != -1) {
				books.add((ImportItem) list.get(i));
			}
		}
		return books;
	}

	/**
	 * Static so code outside this class can reset the field; loadFolder treats null as nothing to
	 * cancel.
	 */
	static void clearLoadTask(CustomScanFileView view) {
		view.loadTask = null;
	}

	/**
	 * Cancels any running load before starting one for s. The progress bar shown here is hidden
	 * again at the end of onFolderLoaded.
	 */
	private void loadFolder(String s) {
		currentPath = s;
		progressBar.setVisibility(View.VISIBLE);
		if (loadTask != null) {
			loadTask.cancelTask();
		}
		loadTask = new LoadFolderTask(this);
		loadTask.execute((new String[] { currentPath }));
	}

	/**
	 * Complement of filterBooks: keeps only type -1 entries, in order.
	 */
	private static ArrayList filterFolders(List list) {
		ArrayList folders = new ArrayList();
		for (int i = 0; i < list.size(); i++) {
			if (((ImportItem) list.get(i)).getType() == -1) {
				folders.add((ImportItem) list.get(i));
			}
		}
		return folders;
	}

	/**
	 * Runs last in both constructors, so rootPath is already set here.
	 */
	private void initViews() {
		inflate(getContext(), R.layout.mb_book_import_customscan_view, this);
		contentLayout = (LinearLayout) findViewById(R.id.ly_content);
		noDataView = (NotRecordView) findViewById(R.id.scan_nodata);
		contentLayout.setVisibility(View.VISIBLE);
		noDataView.setVisibility(View.GONE);
		pathLayout = (LinearLayout) findViewById(R.id.path_layout);
		pathTextView = (TextView) findViewById(R.id.path_tv);
		goBackButton = (Button) findViewById(R.id.goBack);
		folderList = (ListView) findViewById(R.id.folderList);
		folderAdapter = new FolderAdapter(getContext());
		folderAdapter.setSelectionListener(this);
		folderList.setAdapter(folderAdapter);
		folderList.setOnItemClickListener(this);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		scanButton = (Button) findViewById(R.id.scan_btn);
		goBackButton.setOnClickListener(this);
		scanButton.setOnClickListener(this);
		// Unless the root is "/mnt", it moves to the grandparent of external storage; for
		// /storage/emulated/0 the constructor gives /storage/emulated and this line gives
		// /storage.
		if (!rootPath.equals("/mnt")) {
			rootPath = (new StringBuilder(String.valueOf((new File(Environment.getExternalStorageDirectory().getParent())).getParent()))).toString();
		}
		loadFolder(rootPath);
		StatLogger.log("ip_import_manual");
	}

	/**
	 * Refused while scanning, and returns quietly if an import is already under way. With no
	 * selection it only shows a toast; otherwise it collects the selected items by position and
	 * hands them to the listener.
	 */
	private void startImport() {
		if (scanning) {
			Toast.makeText(getContext(), getResources().getString(R.string.bookimportview_1), 0).show();
			return;
		}
		if (importing) {
			return;
		}
		if (!folderAdapter.getSelectedPositions().isEmpty()) {
			importing = true;
			final ProgressDialog progressDialog = new ProgressDialog(getContext());
			progressDialog.setMessage(getResources().getString(R.string.bookimportview_3));
			progressDialog.setCancelable(false);
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
			ArrayList selected = new ArrayList();
			for (int i = 0; i < folderAdapter.getSelectedPositions().size(); i++) {
				// Stops when the item list is empty, so leftover positions are not looked up in a
				// cleared list.
				if (folderAdapter.getItems().size() == 0) {
					break;
				}
				int j = ((Integer) folderAdapter.getSelectedPositions().get(i)).intValue();
				selected.add((ImportItem) folderAdapter.getItems().get(j));
			}

			if (selected.size() > 0 && listener != null) {
				listener.startImport(selected);
			}
			// startImport runs on this thread, so the dialog is dismissed only after the listener
			// returns.
			progressDialog.dismiss();
			importing = false;
		} else {
			Toast.makeText(getContext(), getResources().getString(R.string.bookimportview_2), 0).show();
		}
	}

	static void clearScanning(CustomScanFileView view) {
		view.scanning = false;
	}

	static void clearScanDialog(CustomScanFileView view) {
		view.scanDialog = null;
	}

	static void clearImportTask(CustomScanFileView view) {
		view.importTask = null;
	}

	/**
	 * Runs whenever the selection changes. The select-all box is checked when the selected count
	 * reaches items minus hiddenCount; with 10 items and 2 imported, it is checked at 8.
	 */
	@Override
	public final void updateSelectionState() {
		if (scanning) {
			return;
		}
		int i = folderAdapter.getSelectedPositions().size();
		if (i == folderAdapter.getItems().size() - hiddenCount) {
			selectAllBox.setChecked(true);
		} else {
			selectAllBox.setChecked(false);
		}
		// Matches both the plain and the counted import label; with 3 selected the label becomes
		// "导入书籍(3)". A scan-mode label is left alone.
		if (scanButton.getText().toString().contains("导入书籍")) {
			if (i > 0) {
				scanButton.setText((new StringBuilder("导入书籍(")).append(i).append(")").toString());
			} else {
				scanButton.setText("导入书籍");
			}
		}
		int j = folderAdapter.getItems().size();
		if ((i <= 0 || i == j) && (j <= 0 || i != j)) {
			folderAdapter.getSelectedPositions().clear();
		}
	}

	/**
	 * Must be set before a scan starts or the back key is handled in scan mode, because both set
	 * its visibility without a null check.
	 */
	public final void setOverlayContainer(ViewGroup viewgroup) {
		overlayContainer = viewgroup;
	}

	/**
	 * Must be set before any selection change, since updateSelectionState calls setChecked on it
	 * without a null check.
	 */
	public final void setSelectAllBox(CheckBox checkbox) {
		selectAllBox = checkbox;
		folderAdapter.setSelectAllBox(checkbox);
	}

	
	public final void setListener(ImportListener bookimportlistener) {
		listener = bookimportlistener;
	}

	/**
	 * Reorders the passed list in place, with folders first and then other entries, each sorted by
	 * its own ItemSorter mode. It then replaces the adapter's items, drops all selections and
	 * recounts hiddenCount.
	 */
	protected final void onFolderLoaded(ArrayList items) {
		pathTextView.setText((new StringBuilder(" ")).append(currentPath).toString());
		if (currentPath.equals(rootPath)) {
			goBackButton.setVisibility(View.GONE);
		} else {
			goBackButton.setVisibility(View.VISIBLE);
		}
		ArrayList books = filterBooks(items);
		books = ItemSorter.getInstance().sort(2, books);
		ArrayList folders = filterFolders(items);
		folders = ItemSorter.getInstance().sort(0, folders);
		// folders first, then books
		items.clear();
		items.addAll(folders);
		items.addAll(books);
		((FolderAdapter) folderList.getAdapter()).notifyDataSetChanged();
		folderAdapter.getItems().clear();
		folderAdapter.getSelectedPositions().clear();
		folderAdapter.getItems().addAll(items);
		// Already imported books are the items that select-all skips.
		hiddenCount = 0;
		// The inner break counts each item at most once, even when several records share its path.
		for (int i = 0; i < items.size(); i++) {
			for (Iterator iterator = folderAdapter.getImportedBooks().iterator(); iterator.hasNext();) {
				if (((BookRecord) iterator.next()).path.equals(((ImportItem) items.get(i)).getPath())) {
					hiddenCount++;
					break;
				}
			}
		}
		folderAdapter.notifyDataSetChanged();
		folderList.setSelection(0);
		if (progressBar.getVisibility() == View.VISIBLE) {
			progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Has an effect only while a scan dialog exists. Dialog.cancel also fires the
	 * ScanCancelListener registered in onClick.
	 */
	public final void setScanDialogVisible(boolean flag) {
		dialogVisible = flag;
		if (scanDialog != null) {
			if (!flag) {
				scanDialog.cancel();
			} else {
				scanDialog.show();
			}
		}
	}

	/**
	 * The resets repeat the field initialisers. rootPath must be assigned before initViews, which
	 * reads it.
	 */
	public CustomScanFileView(Context context) {
		super(context);
		rootPath = (new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getParent()))).toString();
		overlayContainer = null;
		scanDialog = null;
		loadTask = null;
		importTask = null;
		folderAdapter = null;
		listener = null;
		scanning = false;
		dialogVisible = false;
		importing = false;
		filterNew = false;
		scannedFiles = null;
		initViews();
	}

	
	/**
	 * Same setup as the one-argument constructor, for inflation from layout XML.
	 */
	public CustomScanFileView(Context context, AttributeSet attributeset) {
		super(context, attributeset);
		rootPath = (new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getParent()))).toString();
		overlayContainer = null;
		scanDialog = null;
		loadTask = null;
		importTask = null;
		folderAdapter = null;
		listener = null;
		scanning = false;
		dialogVisible = false;
		importing = false;
		filterNew = false;
		scannedFiles = null;
		initViews();
	}

	/**
	 * In filterNew mode, it adds each unselected folder and each entry whose type is neither 0 nor
	 * -1 and whose path matches no imported record, then marks it in the adapter. Type 0 entries
	 * are never added. Otherwise, it only clears the selection: for example, with 5 items,
	 * hiddenCount 1 and 4 selected, or when the list is empty.
	 */
	protected final void toggleSelectAll() {
		if (scanning) {
			return;
		}
		List list = folderAdapter.getItems();
		if (filterNew) {
			for (int i = 0; i < list.size(); i++) {
				ImportItem imp = (ImportItem) list.get(i);
				if (imp.getType() != 0 && imp.getType() != -1) {
					boolean flag = false;
					for (Iterator iterator = folderAdapter.getImportedBooks().iterator(); iterator.hasNext();) {
						if (((BookRecord) iterator.next()).path.equals(imp.getPath())) {
							flag = true;
							break;
						}
					}
					if (!flag && !folderAdapter.getSelectedPositions().contains(i)) {
						folderAdapter.getSelectedPositions().add(Integer.valueOf(i));
						folderAdapter.markSelected(Integer.valueOf(i));
					}
				} else {
					if (imp.getType() == -1 && !folderAdapter.getSelectedPositions().contains(i)) {
						folderAdapter.getSelectedPositions().add(Integer.valueOf(i));
						folderAdapter.markSelected(Integer.valueOf(i));
					}
				}
			}
		} else {
			if (list.size() != 0 && folderAdapter.getSelectedPositions().size() == list.size() - hiddenCount) {
				folderAdapter.getSelectedPositions().clear();
			} else {
				if (list.size() == 0) {
					folderAdapter.getSelectedPositions().clear();
				}
			}
		}
		updateSelectionState();
		folderAdapter.notifyDataSetChanged();
	}

	public final void setFilterNew(boolean flag) {
		filterNew = flag;
	}

	/**
	 * Returns true only when a running import task was cancelled. Any scan dialog is closed either
	 * way, which also fires its cancel listener.
	 */
	public final boolean cancelPending() {
		boolean flag = false;
		if (importTask != null) {
			importTask.cancelTask();
			importTask = null;
			flag = true;
		}
		if (scanDialog != null) {
			scanDialog.cancel();
			scanDialog = null;
		}
		return flag;
	}

	/**
	 * Go-back trims at the last separator: "/storage/emulated" becomes "/storage", and "/storage"
	 * (last index 0) becomes rootPath. The scan-button branch is chosen by the current label.
	 */
	@Override
	public void onClick(View view) {
		if (view == goBackButton) {
			if (scanning) {
				return;
			}
			int lastIndex = currentPath.lastIndexOf(File.separator);
			currentPath = lastIndex <= 0 ? rootPath : currentPath.substring(0, lastIndex);
			loadFolder(currentPath);
		} else if (view == scanButton) {
			int i = folderAdapter.getSelectedPositions().size();
			if (scanButton.getText().equals("开始扫描")) {
				if (i > 0) {
					scanButton.setText("导入书籍");
					scanDialog = new ScanDialog(getContext());
					scanDialog.setOnCancelListener(new ScanCancelListener(this));
					scanDialog.getButton().setOnClickListener(new ScanDialogClickListener(this));
					// Blocks navigation, selection and import until clearScanning clears the flag.
					scanning = true;
					// The items are copied out before the adapter lists are cleared, because the
					// selected positions index into those lists.
					scannedFiles = new ArrayList();
					List list = folderAdapter.getItems();
					for (Integer i1 : (List<Integer>) folderAdapter.getSelectedPositions()) {
						scannedFiles.add((ImportItem) list.get(i1));
						System.out.println("路径:" + "----------" +((ImportItem) list.get(i1)).getPath());
					}
					folderAdapter.getSelectedPositions().clear();
					folderAdapter.getItems().clear();
					folderAdapter.notifyDataSetChanged();
					if (selectAllBox != null) {
						selectAllBox.setChecked(false);
					}
					pathLayout.setVisibility(View.GONE);
					overlayContainer.setVisibility(View.GONE);
					// Any earlier import task is cancelled, so only one runs at a time.
					if (importTask != null) {
						importTask.cancelTask();
						importTask = null;
					}
					importTask = new ScannedFilesImportTask(this, scannedFiles);
					importTask.execute(new Void[0]);
					scanDialog.show();
					StatLogger.log("import_diy_scann");
				} else {
					ToastUtils.show(getContext(), "请至少选择一个文件夹用作扫描");
				}
			} else {
				if (i > 0) {
					startImport();
				} else {
					ToastUtils.show(getContext(), "请至少选择一个文件导入");
				}
			}
		}
	}

	/**
	 * A folder row clears the selections, because their positions refer to the old listing, and
	 * then loads the child path. Any other row toggles its own selection in the adapter.
	 */
	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		String s = ((ImportItem) ((Adapter) adapterview.getAdapter()).getItem(i)).getName();
	
		switch (((ImportItem) ((Adapter) adapterview.getAdapter()).getItem(i)).getType()) {
		case -1:      
		
			progressBar.setVisibility(View.VISIBLE);
			folderAdapter.getSelectedPositions().clear();
			goBackButton.setVisibility(View.VISIBLE);
			currentPath = (new StringBuilder(String.valueOf(currentPath))).append("/").append(s).toString();
			loadFolder(currentPath);
			return;
		default:
			folderAdapter.toggleItem(i, view);
			break;
		}
	}

	/**
	 * The back key has three cases. When browsing below root, it goes up a level. At root, it
	 * returns false so the host can handle it. In scan mode, where the path bar is hidden, it
	 * restores the browser for currentPath and resets the label to scan mode.
	 */
	@Override
	public boolean onKeyUp(int i, KeyEvent keyevent) {
		super.onKeyUp(i, keyevent);
		if (goBackButton.getVisibility() == View.VISIBLE && i == KeyEvent.KEYCODE_BACK
				&& pathLayout.getVisibility() == View.VISIBLE) {
			goBackButton.performClick();
			return true;
		}
		if (goBackButton.getVisibility() == View.GONE && i == KeyEvent.KEYCODE_BACK
				&& pathLayout.getVisibility() == View.VISIBLE) {
			return false;
		}
		if (pathLayout.getVisibility() == View.GONE && i == KeyEvent.KEYCODE_BACK) {
			loadFolder(currentPath);
			contentLayout.setVisibility(View.VISIBLE);
			noDataView.setVisibility(View.GONE);
			pathLayout.setVisibility(View.VISIBLE);
			overlayContainer.setVisibility(View.VISIBLE);
			scanButton.setText("开始扫描");
			clearAnimation();
			return true;
		} else {
			return super.onKeyUp(i, keyevent);
		}
	}

	/**
	 * Each time the view becomes visible, the listing returns to rootPath in scan mode.
	 */
	@Override
	public void setVisibility(int visible) {
		super.setVisibility(visible);
		if (visible == View.VISIBLE) {
			loadFolder(rootPath);
			noDataView.setVisibility(View.GONE);
			pathLayout.setVisibility(View.VISIBLE);
			scanButton.setText("开始扫描");
		}
	}

}
