/*
 * Lets the user browse a folder tree, then either scan selected entries or import them as book
 * records. loadPath runs a ScanLoadTask, filters its result and copies it into the
 * ScanResultAdapter. The adapter also owns the list of selected positions that every other method
 * reads or clears. The scan/import button picks its action from its own label, which
 * updateImportButton rewrites as the selection changes. bindTopView must run before
 * onActivityCreated, because initViews hands topView to the adapter and the first load calls into
 * it.
 */
package jb.activity.mbook.business.bookimport.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norrobex.record.BookRecord;
import com.norrobex.record.BookRecordManager;
import com.norrobex.util.ToastUtils;
import com.norrobex.view.NotRecordView;
import com.norrobex.view.TopView;

import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.business.bookimport.ScanPathHelper;
import jb.activity.mbook.business.bookimport.ScanItem;
import jb.activity.mbook.business.bookimport.activity.ScanAndResultActivity;
import jb.activity.mbook.business.bookimport.adapter.ScanResultAdapter;
import jb.activity.mbook.business.bookimport.task.ScanLoadTask;
import jb.activity.mbook.business.bookimport.until.ScanFilter;
import jb.activity.mbook.business.setting.skin.SkinManager;

public class CustomScanFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, ScanResultAdapter.ScanSelectionListener {
    private TextView pathText;
    private Button goBackButton;
    private Button scanOrImportButton;
    private ListView resultList;
    private NotRecordView noRecordView;

    /**
     * Starting folder, replaced by the external path above API 21. It is never reassigned after
     * that, so navigateTo uses it as the top limit for going back.
     */
    private String currentPath = ScanPathHelper.getRootPath();
    private TopView topView = null;

    // scan result.
    private ArrayList<ScanItem> scanItems = null;
    private ScanResultAdapter adapter = null;
    /**
     * Guards importSelected against starting a second import while one is running.
     */
    private boolean importing = false;

    // how many folders.
    private int folderCount = 0;

    // images for view bind.
    private Drawable uncheckedDrawable = null;
    private Drawable checkedDrawable = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_book_import_custom, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    /**
     * Must be called before onActivityCreated. It registers this fragment as the batch-select
     * click listener, and those clicks are handled at the top of onClick.
     */
    public void bindTopView(TopView topView, Drawable uncheckedDrawable, Drawable checkedDrawable) {
        this.topView = topView;
        this.uncheckedDrawable = uncheckedDrawable;
        this.checkedDrawable = checkedDrawable;
        this.topView.getBatchSelect().setOnClickListener(this);
    }

    private void initViews() {
        View view = getView();
        pathText = view.findViewById(R.id.import_tv_show_path);
        goBackButton = view.findViewById(R.id.import_btn_go_back);
        resultList = view.findViewById(R.id.import_lsv_scan_result);
        adapter = new ScanResultAdapter(getActivity());
        adapter.setSelectionListener(this);
        adapter.setTopView(topView, uncheckedDrawable, checkedDrawable);
        resultList.setAdapter(adapter);
        scanOrImportButton = view.findViewById(R.id.import_btn_scan_or_import);
        scanOrImportButton.setBackgroundDrawable(SkinManager.getButtonBackground(getActivity()));
        noRecordView = view.findViewById(R.id.import_nrv_no_data);
        resultList.setOnItemClickListener(this);
        goBackButton.setOnClickListener(this);
        scanOrImportButton.setOnClickListener(this);
        if (Build.VERSION.SDK_INT > 21) {
            currentPath = ScanPathHelper.getExternalPath();
        }
        loadPath(currentPath);
    }

    /**
     * Selection is cleared before the scan starts, so positions from the previous folder can never
     * index into the new list. The task then delivers its result to handleResult.
     */
    private void loadPath(String path) {
        pathText.setText(path);
        adapter.getSelectedPositions().clear();
        adapter.notifyDataSetChanged();
        new ScanLoadTask(path) {
            @Override
            protected void onPostExecute(Object result) {
                handleResult((ArrayList<ScanItem>) result);
            }

            protected void handleResult(ArrayList<ScanItem> result) {
                // Calls the base class's onPostExecute, which the override above would otherwise
                // bypass.
                super.onPostExecute(result);
                // On an empty result the list and batch select are hidden. The non-empty branch
                // does not show the list again; navigateTo does that before loading a parent
                // folder.
                if (result.size() < 1) {
                    resultList.setVisibility(View.GONE);
                    noRecordView
                            .setTipsText(getString(R.string.book_import_nodata_tips));
                    noRecordView.setVisibility(View.VISIBLE);
                    topView.setBatchselectVisibility(View.GONE);
                } else {
                    noRecordView.setVisibility(View.GONE);
                }
                folderCount = countFolders();
                scanItems = filterItems(result);
                // The adapter's own list is cleared and refilled in place, so the adapter keeps
                // the same list instance.
                ArrayList<ScanItem> items = adapter.getItems();
                items.clear();
                items.addAll(scanItems);
                adapter.notifyDataSetChanged();
            }

        }.execute();
    }

    public ArrayList<ScanItem> filterItems(ArrayList<ScanItem> result) {
        return ScanFilter.getInstance().filter(0, result);
    }

    /**
     * The argument is the path currently shown. If it equals the starting folder, a toast is shown
     * and nothing loads. Otherwise the last "/" segment is cut off, so ".../books/novels" loads
     * ".../books". Only the local parameter is reassigned, and the path is expected to contain
     * "/".
     */
    private void navigateTo(String currentPath) {
        if (currentPath.equals(this.currentPath)) {
            ToastUtils.showToast(getActivity(), R.string.book_import_goback_toast_tips);
        } else {
            resultList.setVisibility(View.VISIBLE);
            noRecordView.setVisibility(View.GONE);
            currentPath = currentPath.substring(0, currentPath.lastIndexOf("/"));
            loadPath(currentPath);
        }
    }

    /**
     * With 3 items selected the label becomes the import text followed by "(3)"; with none it
     * returns to the scan text. onClick reads this label to choose between importing and scanning.
     */
    private void updateImportButton() {
        if (adapter.getSelectedPositions().size() > 0) {
            scanOrImportButton.setText(getResources().getString(R.string.book_import_import_btn_tips)
                    + "(" + adapter.getSelectedPositions().size() + ")");
        } else {
            scanOrImportButton.setText(R.string.book_import_begin_scan);
        }
    }

    /**
     * Records are built on the UI thread but saved on a separate thread. The toast, the dialog
     * dismissal and finish() all run at once without waiting for that thread.
     */
    protected void importSelected() {
        if (importing) {
            ToastUtils.showToast(getActivity(), R.string.book_import_importing_warning_tips);
            return;
        } else {
            importing = true;
        }
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog
                .setMessage(getResources().getString(R.string.book_import_importing_warning_tips));
        progressDialog.setCancelable(false);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        List<Integer> positions = adapter.getSelectedPositions();
        ArrayList<ScanItem> scanItems = adapter.getItems();

        final ArrayList<BookRecord> records = new ArrayList<BookRecord>();

        // An empty selection dismisses the dialog and resets the guard before returning, so a
        // later import is not blocked.
        if (positions.size() < 1) {
            progressDialog.dismiss();
            importing = false;
            return;
        }
        for (int pos = 0; pos < positions.size(); pos++) {
            int index = positions.get(pos);
            ScanItem item = scanItems.get(index);
            // Type -1 marks a folder, so folders are left out of the import and of the reported
            // count.
            if (item.getType() != -1) {
                records.add(BookRecordManager.getInstance().createRecord(item.getName(), item.getPath(), item.getType()));
            }
        }
        new Thread() {
            @Override
            public void run() {
                for (BookRecord record : records) {
                    BookRecordManager.getInstance().addRecord(record);
                }
            }
        }.start();
        // The count shown is the number of records created, reported before the background saves
        // finish.
        ToastUtils.showToast(getActivity(),
                getResources().getString(R.string.book_import_finish_toast_tips_head) + records.size()
                        + getResources().getString(R.string.book_import_finish_toast_tips_tail));
        progressDialog.dismiss();
        importing = false;
        getActivity().finish();
    }

    /**
     * select or unselect all items.
     *
     * @param selectAll true to select every item not yet imported, false to clear the selection
     */
    private void selectAll(boolean selectAll) {
        // Only indices that are not imported and not already present are added, so repeated calls
        // never duplicate a position.
        if (selectAll) {
            ArrayList<ScanItem> items = adapter.getItems();
            List<Integer> positions = adapter.getSelectedPositions();
            for (int i = 0; i < items.size(); i++) {
                if (!items.get(i).isImported() && !positions.contains(i)) {
                    positions.add(i);
                }
            }
        } else {
            adapter.getSelectedPositions().clear();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        ScanItem item = (ScanItem) parent.getAdapter().getItem(position);
        // type -1 marks a folder: open it instead of selecting
        if (item.getType() != -1) {
            adapter.toggleSelection(position, itemView);
            updateImportButton();
        } else {
            // If batch select is on, clicking it turns it off and clears the selection before the
            // new folder loads.
            if (topView.getBatchSelect().isSelected()) {
                topView.getBatchSelect().performClick();
            }
            loadPath(scanItems.get(position).getPath());
        }
    }

    @Override
    public void onClick(View view) {
        // The batch-select branch flips its state and icon, then applies selectAll with the new
        // state. The switch below still runs for every click, and the batch-select id falls
        // through to default.
        if (view == topView.getBatchSelect() && topView.getBatchSelect().isSelected()) {
            topView.getBatchSelectView().setImageDrawable(uncheckedDrawable);
            topView.getBatchSelect().setSelected(false);
            selectAll(topView.getBatchSelect().isSelected());
        } else if (view == topView.getBatchSelect() && !topView.getBatchSelect().isSelected()) {
            topView.getBatchSelectView().setImageDrawable(checkedDrawable);
            topView.getBatchSelect().setSelected(true);
            selectAll(topView.getBatchSelect().isSelected());
        }
        switch (view.getId()) {
            // Batch select is made visible again because an empty folder hides it. The selection
            // is then cleared, either through performClick or directly, before going up one level
            // from the shown path.
            case R.id.import_btn_go_back:
                if (topView.getBatchSelect().getVisibility() == View.GONE) {
                    topView.getBatchSelect().setVisibility(View.VISIBLE);
                }
                if (topView.getBatchSelect().isSelected()) {
                    topView.getBatchSelect().performClick();
                } else {
                    selectAll(false);
                }
                scanOrImportButton.setText(R.string.book_import_begin_scan);
                navigateTo(pathText.getText().toString().trim());
                break;
            case R.id.import_btn_scan_or_import:
                // The label decides the action: it contains the import text only while
                // updateImportButton has items counted.
                String btnText = scanOrImportButton.getText().toString().trim();
                if (btnText.contains(getString(R.string.book_import_import_btn_tips))) {
                    importSelected();
                } else {
                    // Scanning needs at least one selected entry. The selected items are taken
                    // from scanItems by position and sent to ScanAndResultActivity under the key
                    // "scans".
                    List<Integer> positions = adapter.getSelectedPositions();
                    if (positions.size() < 1) {
                        ToastUtils.showToast(getActivity(), R.string.book_import_scan_emtry_toast);
                        return;
                    }
                    ArrayList<ScanItem> selectedScans = new ArrayList<ScanItem>();
                    for (Integer position : positions) {
                        selectedScans.add(scanItems.get(position));
                    }
                    Intent scanResultIntent = new Intent(getActivity(),
                            ScanAndResultActivity.class);
                    scanResultIntent.putExtra("scans", selectedScans);
                    startActivity(scanResultIntent);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onSelectionChanged() {
        if (adapter.getSelectedPositions().size() == (adapter.getItems().size() - folderCount)) {
            topView.getBatchSelect().setSelected(true);
            topView.getBatchSelectView().setImageDrawable(checkedDrawable);
        } else {
            topView.getBatchSelect().setSelected(false);
            topView.getBatchSelectView().setImageDrawable(uncheckedDrawable);
        }
    }

}
