package com.norrobex.bookimport;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.norrobex.BaseActivity;
import com.norrobex.data.BookStore;
import com.norrobex.view.CheckAllTopView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jb.activity.mbook.R;

/**
 * Hosts the import screen: an option panel that starts a full scan, the scan result list, a custom
 * folder browser and a finish view. Both the result list and the folder browser report chosen
 * items back through startImport.
 */
public class BookImportActivity extends BaseActivity implements ImportListener {

	CheckAllTopView checkAllTopView = null;
	BookImportOptionView optionView = null;
	BookImportView importView = null;
	private BookImportFinishView finishView = null;
	CustomScanFileView customScanView = null;

	CheckBox allCheckBox;

	private boolean scanModeDefault = true; // scan modes : scan or intelligent
	// scan
	boolean customScanShown = false;

	Button intelligentScanButton;
	Button customScanButton;
	LinearLayout scanTitle;

	private boolean resumed = false;

	// Switches between the intelligent scan options and the custom folder browser
	private void switchScanMode(boolean intelligent) {
		scanModeDefault = intelligent;
		if (intelligent) {
			allCheckBox.setVisibility(View.GONE);
			// Unchecking fires the checkbox listener, so the result list also leaves select-all
			// mode before the views are swapped.
			allCheckBox.setChecked(false);
			intelligentScanButton.setSelected(true);
			customScanButton.setSelected(false);
			// Choosing the intelligent scan goes back to the option panel rather than to an
			// earlier result list.
			importView.setVisibility(View.GONE);
			optionView.setVisibility(View.VISIBLE);
			customScanView.setVisibility(View.GONE);
			customScanShown = false;
		} else {
			allCheckBox.setVisibility(View.VISIBLE);
			allCheckBox.setChecked(false);
			intelligentScanButton.setSelected(false);
			customScanButton.setSelected(true);
			optionView.setVisibility(View.GONE);
			importView.setVisibility(View.GONE);
			customScanView.setVisibility(View.VISIBLE);
			customScanShown = true;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mb_book_import_activity_2);

		checkAllTopView = (CheckAllTopView) findViewById(R.id.check_topview);
		checkAllTopView.setTitle(getString(R.string.bookimportactivity_1));
		checkAllTopView.getBackButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BookImportActivity.this.finish();
			}
		});

		allCheckBox = checkAllTopView.getCheckBox();
		allCheckBox
				.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							if (scanModeDefault) {
								// Select-all mode is set before syncSelection because
								// syncSelection reads it to decide between selecting everything
								// and clearing.
								importView.setSelectAllMode(true);
								importView.syncSelection();
								importView.updateImportButton();
							} else {
								customScanView.setFilterNew(true);
								customScanView.toggleSelectAll();
							}
						} else {
							if (scanModeDefault) {
								importView.setSelectAllMode(false);
								importView.syncSelection();
								importView.updateImportButton();
							} else {
								customScanView.setFilterNew(false);
								customScanView.toggleSelectAll();
							}
						}
					}
				});

		scanTitle = (LinearLayout) findViewById(R.id.scan_title);

		intelligentScanButton = (Button) findViewById(R.id.intelligent_scan);
		customScanButton = (Button) findViewById(R.id.custom_scan);

		intelligentScanButton.setSelected(true);
		intelligentScanButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchScanMode(true);
			}
		});

		customScanButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchScanMode(false);
			}
		});

		customScanView = (CustomScanFileView) findViewById(R.id.customScanView);
		// The folder browser shares the top bar's all box and title row, and reports imports here
		// just as the result list does.
		customScanView.setSelectAllBox(allCheckBox);
		customScanView.setListener(BookImportActivity.this);
		customScanView.setOverlayContainer(scanTitle);

		optionView = (BookImportOptionView) findViewById(R.id.importOption);
		importView = (BookImportView) findViewById(R.id.bookImport);

		importView.setImportListener(this);
		importView.setCheckAllTopView(checkAllTopView);

		optionView.setImportView(importView);
		optionView.setCheckAllTopView(checkAllTopView);
		optionView.setListContainer(scanTitle);

		finishView = (BookImportFinishView) findViewById(R.id.bookImportFinish);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Aborts any running scan so its tasks and dialog do not outlive the activity.
		importView.cancelScan();
	}

	/**
	 * Swaps the list for the finish view, then builds one store record per chosen item and imports
	 * them on an ImportTask. items must not be null.
	 */
	@Override
	public void startImport(List items) {
		finishView.setVisibility(View.VISIBLE);
		int importCount = items.size();
		finishView.setImportCount(importCount);

		importView.setVisibility(View.GONE);
		customScanView.setVisibility(View.GONE);

		ArrayList records = new ArrayList();
		for (Iterator iterator = items.iterator(); iterator.hasNext();) {
			ImportItem item = (ImportItem) iterator.next();
			String name = item.getName();
			String path = item.getPath();
			int importType = item.getType();
			records.add(BookStore.getInstance().buildRecord(name, path, importType));
		}
		new ImportTask(this, records).start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returning false without calling super skips the default back tracking, so the back key
		// is handled only in onKeyUp.
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The all box is reset on every back press, before any view decides whether to consume
			// it.
			allCheckBox.setChecked(false);
			if (customScanView != null
					&& customScanView.getVisibility() == View.VISIBLE) {
				// The visible list gets the first chance to consume back; if it does not, the top
				// bar's back button finishes the activity.
				if (customScanView.onKeyUp(keyCode, event) == true)
					return true;
				else
					checkAllTopView.getBackButton().performClick();
			} else if (importView != null
					&& importView.getVisibility() == View.VISIBLE) {
				if (importView.onKeyUp(keyCode, event) == true)
					return true;
				else
					checkAllTopView.getBackButton().performClick();
			} else if (importView != null
					&& importView.getVisibility() == View.GONE
					&& optionView.getVisibility() == View.GONE) {
				if (importView.onKeyUp(keyCode, event) == true)
					return true;
				else
					checkAllTopView.getBackButton().performClick();
			} else if (keyCode == KeyEvent.KEYCODE_BACK
					&& optionView.getVisibility() == View.VISIBLE) {
				checkAllTopView.getBackButton().performClick();
			}

			return false;
		}

		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The scan dialogs follow the activity's visibility. Cancelling the result list's dialog
		// also fires its cancel listener, which aborts that scan.
		importView.setScanShown(false);
		customScanView.setScanDialogVisible(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		importView.setScanShown(true);
		customScanView.setScanDialogVisible(true);
	}

	@Override
	public int getPageId() {
		return -1079;
	}
}
