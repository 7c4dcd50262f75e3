/*
 * Shows the reader's bookshelf as a three-column grid, with a banner, a top bar, a daily mission
 * bar and a batch-delete bar. BookShelfManager supplies the books: loadData asks it to update, and
 * loadBooks reads its list off the main thread, adds the mission entries and hands the list to the
 * adapter. Edit mode lives in the adapter; setEditMode keeps the top bar, drawer lock, list
 * header, mission bar and bottom bar in step with it. Deletions go through a confirm dialog into
 * deleteBook. Background work reports back through postMessage, which queues its events on the
 * main looper.
 */
package com.norrobex.fragment;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import com.bumptech.glide.Glide;
import com.norrobex.bookshelf.BookShelfBannerView;
import com.norrobex.bookshelf.BookShelfTopView;
import com.norrobex.bookshelf.BookShelfItem;
import com.norrobex.bookshelf.ConfirmDialog;
import com.norrobex.bookshelf.BookShelfCallback;
import com.norrobex.bookshelf.BookShelfSelectionListener;
import com.norrobex.bookshelf.BookShelfManager;
import com.norrobex.record.BookRecordManager;
import com.norrobex.listener.SlideTypeChangeListener;
import com.norrobex.recharge.RechargeActivity;
import com.norrobex.util.LogUtils;
import com.norrobex.util.FileUtils;
import com.norrobex.util.ToastUtils;
import com.norrobex.util.ViewAnimUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.rxbus.AdWallEvent;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.business.setting.skin.SkinManager;
import jb.activity.mbook.manager.AdWallManager;
import jb.activity.mbook.kotlin.BookTypeHolder;
import jb.activity.mbook.ui.BookMainActivity;
import jb.activity.mbook.ui.book.BookDetailActivity;
import jb.activity.mbook.ui.main.BaseFragmentActivity;
import jb.activity.mbook.ui.shelf.BookShelfRVAdapter;
import jb.activity.mbook.ui.widget.EditBookDialog;
import jb.activity.mbook.ui.widget.PullHideListView;
import jb.activity.mbook.utils.MissionPrefs;
import jb.activity.mbook.utils.log.LogUtil;
import okhttp3.HttpUrl;

/**
 * The fragment itself is the shelf manager's callback, the adapter's selection listener and the
 * top bar's listener, so those components call back into the methods below.
 */
public class BookShelfFragment extends BaseFragmentActivity<Object> implements View.OnClickListener, BookShelfTopView.TopViewListener, BookShelfCallback, BookShelfSelectionListener, BookShelfActionListener, SlideTypeChangeListener {
    /** The task centre, which the mission bar and the shelf's second mission entry open. */
    private static final String TASK_CENTER_URL = "http://app.example/webApp/taskCenter/index.html";
    private RecyclerView bookRecyclerView;
    // 背景色
    private Drawable dialogBackground;
    // 全选未选中的drawable
    private Drawable allNotSelectedDrawable;
    // 全选选中状态的drawable
    private Drawable allSelectedDrawable;
    // 对话框icon
    private Drawable dialogIcon;
    /**
     * The batch bar and its two buttons are looked up in the host activity's layout, not in this
     * fragment's root view.
     */
    private View batchBottomView;
    private Button batchDeleteButton;
    private Button batchCancelButton;
    private View missionView;
    private View missionPageView;
    private View missionCloseView;
    private PullHideListView listView;
    private BookShelfRVAdapter adapter;
    private boolean topShelfMode;
    /**
     * Public so code holding the fragment can reach the banner; initViews sets it and loadData
     * refreshes it.
     */
    public BookShelfBannerView bannerView = null;
    private LinearLayout headerLayout = null;
    private AbsListView.LayoutParams listLayoutParams = null;
    /**
     * The top bar shows the sync icon, the batch-mode header and the all-select icon.
     */
    protected BookShelfTopView topView = null;

    /**
     * Cleared by onPullRefresh; nothing in this class sets it to true.
     */
    protected boolean loading = false;
    protected boolean canRefresh = true;
    // 'yyyyMMdd'格式的日期
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    boolean pendingLoad = false;

    private boolean isEditing = false;

    /**
     * 删除提示框
     */
    private ConfirmDialog deleteConfirmDialog = null;

    ConfirmDialog menuDialog = null;

    /**
     * The dialog to edit book info.
     */
    EditBookDialog editDialog;

    /**
     * Bound to the main looper, so events posted from worker threads through postMessage touch
     * views on the UI thread. Codes: 1 means sync finished, 0 means sync started, and 2 shows a
     * toast.
     */
    private Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == 1) {
                // Marks the shelf as stale before hiding the sync icon, so the next load reads the
                // synced data.
                BookShelfManager.getInstance().setNeedRefresh(true);
                // 接收到信息说明同步已经完成，隐藏同步提示
                topView.setSyncVisibility(View.GONE);
            } else if (what == 0) {
                // 显示同步图标
                topView.setSyncVisibility(View.VISIBLE);
            } else if (what == 2) {
                // Code 2 with no string attached, as postMessage sends when the text is empty,
                // shows nothing.
                if (msg.obj != null && msg.obj instanceof String) {
                    String info = (String) msg.obj;
                    ToastUtils.show(hostActivity, info);
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.mb_book_shelf;
    }

    @Override
    protected void initViews() {
        topView = findViewByIdSafe(R.id.topview);
        listView = findViewByIdSafe(R.id.r_listview);
        topView.setBookshelf(this);

        missionView = findViewByIdSafe(R.id.rlly_mission);
        missionPageView = findViewByIdSafe(R.id.imv_mission_page);
        missionCloseView = findViewByIdSafe(R.id.imv_mission_close);
        missionPageView.setOnClickListener(this);
        missionCloseView.setOnClickListener(this);

        topView.setBookShelfTopViewListenser(this);
        topView.setBookShelfSlideTypeChangeCallback(this);

        batchBottomView = hostActivity.findViewById(R.id.bookshelf_batch_bottom);
        batchDeleteButton = hostActivity.findViewById(R.id.batch_delete);
        batchCancelButton = hostActivity.findViewById(R.id.batch_cancel);
        batchCancelButton.setOnClickListener(this);
        batchDeleteButton.setOnClickListener(this);
        batchBottomView.setOnClickListener(this);

        bookRecyclerView = findViewByIdSafe(R.id.rv_book_shelf);
        bookRecyclerView.setLayoutManager(new GridLayoutManager(hostActivity, 3));
        bannerView = findViewByIdSafe(R.id.banner);

        // The cast assumes the host is a BookMainActivity; onResume, setEditMode and
        // openMenuDrawer make the same assumption.
        bannerView.init((BookMainActivity) hostActivity, this);

        adapter = new BookShelfRVAdapter(hostActivity);
        adapter.setSelectionCallback(this);
        bookRecyclerView.setAdapter(adapter);
        // A long press on a book opens the edit dialog for that item.
        adapter.setLongPressListener(book -> showEditDialog(book));
        BookShelfManager.getInstance().register(this);
        topView.initState();

        applyTheme();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("onResume");
        loadData();// 恢复焦点后，加载可能有变化的数据

        int statePlay = ((BookMainActivity)hostActivity).getPlaybackStatus(); // 是否有播放任务
        topShelfMode = statePlay == View.VISIBLE && ((BookMainActivity)hostActivity).isPlaying(); // isPlaying needs the service connected
        topView.setListenBtVisi(statePlay);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the edit dialog when the screen leaves the foreground, so it does not stay open
        // over stale shelf data.
        if (editDialog != null) {
            editDialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Open the dialog to edit book info.
     */
    private void showEditDialog(final BookShelfItem book) {
        View dialogView = hostActivity.getLayoutInflater().inflate(R.layout.layout_edit_book, null);
        ImageView ivCover = dialogView.findViewById(R.id.iv_book_cover);
        TextView tvName = dialogView.findViewById(R.id.tv_book_name);

        Glide.with(hostActivity)
                .load(FileUtils.getImagePath(book.getCover()))
                .placeholder(R.drawable.ic_bookcover_default_skin_02)
                .into(ivCover);
        tvName.setText(book.getName());

        editDialog = new EditBookDialog();
        editDialog.setView(dialogView);
        editDialog.show(hostActivity.getFragmentManager(), "EditBookDialog");

        View delete = dialogView.findViewById(R.id.ll_delete);
        View detail = dialogView.findViewById(R.id.ll_detail);
        View share = dialogView.findViewById(R.id.ll_share);
        // Detail and share both use the book id, so items without one offer only delete.
        if (!book.hasBookId()) {
            detail.setVisibility(View.GONE);
            share.setVisibility(View.GONE);
        }
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a non-null item, so the confirm dialog deletes just this book, not the
                // current selection.
                showDeleteConfirm(book);
                editDialog.dismiss();
                MobclickAgent.onEvent(hostActivity, "user_long_press_delete");
            }
        });
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookDetailActivity.open(hostActivity, book.getBookId());
                editDialog.dismiss();
                MobclickAgent.onEvent(hostActivity, "user_long_press_detail");
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hostActivity.share(1, String.valueOf(book.getBookId()));
                editDialog.dismiss();
                MobclickAgent.onEvent(hostActivity, "user_long_press_share");
            }
        });

    }

    /**
     * Loads every skinned drawable and colour and applies it. The all-select and dialog drawables
     * are cached in fields because the selection callbacks and showDeleteConfirm use them later.
     */
    public void applyTheme() {
        rootView.setBackgroundDrawable(SkinManager.getShelfBackground(hostActivity, hostActivity));
        Drawable dotDrawable = SkinManager.getDotDrawable(hostActivity);
        topView.setDotDrawable(dotDrawable);
        // 头背景
        Drawable topDrawable = SkinManager.getTopBackground(topView.getContext());
        topView.setBackgroundDrawable(topDrawable);
        topView.setBatchTopBackgroud(topDrawable);

        allNotSelectedDrawable = SkinManager.getAllSelectNormal(topView.getContext());
        allSelectedDrawable = SkinManager.getAllSelectSelected(topView.getContext());
        topView.setAllSelect(allNotSelectedDrawable);

        dialogBackground = SkinManager.getDialogBackground(hostActivity);
        dialogIcon = SkinManager.getDialogIcon(hostActivity);

        Drawable btnBackground = SkinManager.getDeleteButtonBackground(hostActivity);
        Drawable batchBackground = SkinManager.getCancelButtonBackground(hostActivity);
        batchDeleteButton.setBackgroundDrawable(btnBackground);
        batchCancelButton.setBackgroundDrawable(batchBackground);
        batchCancelButton.setTextColor(SkinManager.getCancelTextColor(hostActivity));
    }

    /***
     * 获取当前书架里面书籍的数量
     *
     * @return int 书籍数量
     */
    public int getBookCount() {
        if (adapter.isEditMode())
            return adapter.getItemCount();
        else
            return adapter.getItemCount() - 1;
    }

    /**
     * 加载数据
     */
    public void loadData() {
        if (hostActivity == null) {
            return;
        }
        LogUtils.log("\u4e66\u67b6\u4f18\u5316", ":LoadData");

        missionView.setVisibility(shouldShowMission() ? View.VISIBLE : View.GONE);

        // 当正在编辑的时候不加载书籍数据
        if (!isEditMode()) {
            // Setting the refresh flag first makes update reload even when nothing has been marked
            // as changed.
            BookShelfManager.getInstance().setNeedRefresh(true);
            BookShelfManager.getInstance().update(hostActivity, false);
            bannerView.refresh(true);
        }
    }

    /**
     * 进入编辑模式
     */
    @Override
    public void enterEditMode() {
        setEditMode(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && adapter != null && adapter.isEditMode()) {
            setEditMode(false);
            ret = true;
        }
        return ret;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * 设置编辑模式
     */
    public void setEditMode(boolean editMode) {
        if (adapter != null) {
            if (editMode && !adapter.isEditMode()) {
                topView.showBatchTop();
            } else if (!editMode && adapter.isEditMode()) {
                topView.hideBatchTop();
            }
            adapter.setEditMode(editMode);
        }

        // The drawer stays locked closed during editing so a swipe cannot open the menu
        // mid-selection. Under the package name checked here the drawer is left alone.
        if (!"com.jb.kdbook".equals(hostActivity.getPackageName())) {
            ((BookMainActivity) hostActivity).getDrawerLayout().setDrawerLockMode(editMode ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        if (editMode) {
            // Hides the pull header and disables pulling, so a refresh cannot start while books
            // are selected.
            listView.setHeaderState(PullHideListView.STATE_HIDDEN, false);
            listView.setEnable(false);

            missionView.setVisibility(View.GONE);
            batchBottomView.setVisibility(View.VISIBLE);
            ViewAnimUtils.slideIn(batchBottomView);
        } else {

            listView.setEnable(true);
            // shouldShowMission may rewrite the stored mission status when a new day has begun.
            missionView.setVisibility(shouldShowMission() ? View.VISIBLE : View.GONE);
            batchBottomView.setVisibility(View.INVISIBLE);
            ViewAnimUtils.slideOut(batchBottomView);
        }
    }

    public boolean isEditMode() {
        return adapter != null ? adapter.isEditMode() : false;
    }

    /***
     * 打开左侧菜单
     */
    @Override
    public void openMenuDrawer() {
        if (hostActivity != null) {
            BookMainActivity activity = (BookMainActivity) hostActivity;
            if (!activity.getDrawerLayout().isDrawerOpen(Gravity.START)) {
                activity.getDrawerLayout().openDrawer(Gravity.START);
            }
        }

    }

    /**
     * 下拉刷新停止后的响应
     */
    public void onRefreshDone() {

    }

    /***
     * 删除书籍 <br>
     *
     * @param item   要删除的书籍数据项
     * @param delect 是否删除本地文件
     *               若为true 则连同删除本地文件
     */
    private void deleteBook(BookShelfItem item, boolean delect) {
        // Types 6 and 7 only drop a mission shelf entry (6 maps to 1, 7 to 2) and reload the
        // shelf. No record is deleted and no file is touched, whatever delect says.
        if (item.getType() == 6 || item.getType() == 7) {
            MissionPrefs.removeShelfEntry(hostActivity, item.getType() == 6 ? 1 : 2);
            BookShelfManager.getInstance().refresh(true);
            return;
        }
        int bookid = item.getBookId();
        // delete book record
        BookRecordManager.getInstance().deleteRecord(item.getRecordId());
        // hasBookId decides the route: items with an id are removed through BookShelfManager by
        // id, and items without one by deleting the file at their path.
        boolean local = item.hasBookId();
        if (local) {
            BookShelfManager.getInstance().setModified(true);
            BookShelfManager.getInstance().update(hostActivity, false);
        }

        if (delect) {
            if (local) {
                BookShelfManager.getInstance().deleteBook(hostActivity, bookid);
            } else {
                String filePath = item.getFilePath();
                // A null or empty path means there is no file to remove.
                if (filePath != null && !filePath.equals("")) {
                    File file = new File(filePath);
                    file.delete();
                }
            }
        }
    }

    /**
     * 退出编辑模式
     */
    @Override
    public void exitEditMode() {
        setEditMode(false);
    }

    /**
     * 全选
     */
    @Override
    public void selectAll() {
        if (adapter != null) {
            adapter.toggleSelectAll();
        }
    }

    @Override
    public void onAllSelected() {
        // The button keeps its full-selection label and stays enabled.
        topView.setAllSelect(allSelectedDrawable);
        batchDeleteButton.setText(R.string.bookshelffragment_1);
        batchDeleteButton.setEnabled(true);
    }

    @Override
    public void onNoneSelected() {
        topView.setAllSelect(allNotSelectedDrawable);
        // With nothing selected the label reads the prefix plus "(0)" and the button is disabled,
        // so an empty delete cannot be confirmed.
        batchDeleteButton.setText(hostActivity.getString(R.string.bookshelffragment_2) + "(0)");
        batchDeleteButton.setEnabled(false);
    }

    @Override
    public void onSelectedCountChanged(int selectedCount) {
        // A partial selection resets the all-select icon to its unselected drawable.
        topView.setAllSelect(allNotSelectedDrawable);
        batchDeleteButton.setText(batchDeleteButton.getResources().getString(R.string.bookshelffragment_3) + selectedCount + batchDeleteButton.getResources().getString(R.string.bookshelffragment_4));
        batchDeleteButton.setEnabled(true);
    }

    /**
     * 显示是否删除图书确认 提示框
     *
     * @param item 需删除的书籍数据项，为null时删除所有选中的书籍
     */
    private void showDeleteConfirm(final BookShelfItem item) {
        deleteConfirmDialog = new ConfirmDialog(hostActivity, null, hostActivity.getString(R.string.bookshelffragment_5), dialogBackground, dialogIcon) {
            @Override
            protected void onConfirm(boolean delect) {
                super.onConfirm(delect);
                // judge whether from menu
                if (item != null) {
                    deleteBook(item, delect);
                } else {
                    // Walks the adapter's whole list and deletes only the items marked as
                    // selected.
                    List<BookShelfItem> list = adapter.getBooks();
                    for (BookShelfItem it : list) {
                        if (it.isSelected()) {
                            deleteBook(it, delect);
                        }
                    }
                }
                // After any confirmed delete the shelf is flagged for refresh and edit mode ends,
                // which restores the mission bar and hides the batch bar.
                BookShelfManager.getInstance().setNeedRefresh(true);
                setEditMode(false);
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        };
        deleteConfirmDialog.show();
    }

    /**
     * Click listener for the views on the bookshelf.
     */
    @Override
    public void onClick(final View v) {
        if (v == batchDeleteButton) {
            showDeleteConfirm(null);
        } else if (v == batchCancelButton) {
            setEditMode(false);
        } else if (v == missionPageView) {
            RechargeActivity.open(hostActivity, TASK_CENTER_URL);
            // The ad-wall event is posted only when someone is subscribed to it.
            if (AdWallManager.getInstance().hasObservers())
                AdWallManager.getInstance().post(new AdWallEvent());

        } else if (v == missionCloseView) {
            // Writes "1_" plus today's day. shouldShowMission then hides the bar until isNewDay
            // sees a later day.
            MissionPrefs.setMissionStatus(hostActivity, "1_" + dateFormat.format(new Date(System.currentTimeMillis())));
            missionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPullRefresh() {
        loading = false;
        onRefreshDone();
    }

    /**
     * 加载书架书籍
     */
    @Override
    public void loadBooks() {
        Observable
                .create(new ObservableOnSubscribe<List<BookShelfItem>>() {
                    @Override
                    public void subscribe(io.reactivex.ObservableEmitter<List<BookShelfItem>> e) throws Exception {
                        try {
                            List<BookShelfItem> localBooks = BookShelfManager.getInstance().getBooks();
                            // The mission entries, each until the reader deletes it.
                            if (!MissionPrefs.isShelfEntryRemoved(hostActivity, 1)) {
                                localBooks.add(new BookShelfItem(6, "\u65b0\u624b\u6307\u5357", HttpUrl.parse(Http.baseUrl).resolve("/webApp/guidefornu/index.html").toString()));
                            }
                            if (!MissionPrefs.isShelfEntryRemoved(hostActivity, 2)) {
                                localBooks.add(new BookShelfItem(7, hostActivity.getString(R.string.account_mission), TASK_CENTER_URL));
                            }
                            // Any exception while reading goes to onError, which only logs it, so
                            // the adapter keeps its old list.
                            e.onNext(localBooks);
                        } catch (Exception ex) {
                            e.onError(ex);
                        }
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object value) throws Exception {
                        onBooksLoaded((List<BookShelfItem>) value);
                    }

                    public void onBooksLoaded(List<BookShelfItem> list) throws Exception {
                        // Marking happens only when onResume found playback active; otherwise the
                        // items' playing flags are left as they are.
                        if (topShelfMode) {
                            for (int i = 0; i < list.size(); i++) {
                                BookShelfItem item = list.get(i);
                                // Exactly the book whose id matches the current playing book is
                                // flagged; every other book is cleared.
                                if (item.getBookId() == BookTypeHolder.Defaults.getBookId()) {
                                    item.setPlaying(true);
                                } else {
                                    item.setPlaying(false);
                                }
                            }
                        }
                        adapter.setBooks(list);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        LogUtil.debug("loadBooks: could not read shelf books " + t);
                    }
                });
    }

    @Override
    public void postMessage(int operation, String msgText) {
        if (msgText == null || msgText.equals("")) {
            messageHandler.sendEmptyMessage(operation);
        } else {
            Message message = new Message();
            message.what = operation;
            message.obj = msgText;
            messageHandler.sendMessage(message);
        }
    }

    /**
     * The stored status has the form "flag_yyyyMMdd". An empty status or flag "0" shows the bar.
     * Flag "1" hides it until a later day, when the status is reset to "0" plus today and the bar
     * shows again.
     */
    protected boolean shouldShowMission() {
        String missionStatus = MissionPrefs.getMissionStatus(hostActivity);
        if (TextUtils.isEmpty(missionStatus)) {
            return true;
        }
        LogUtils.log("mission_func", "mission_status : " + missionStatus);
        // A non-empty status whose flag is not "0" is expected to hold a date after the
        // underscore.
        String[] v = missionStatus.split("_");
        if (v[0].equalsIgnoreCase("0")) {
            return true;
        }
        String nowDate = dateFormat.format(new Date(System.currentTimeMillis()));
        if (isNewDay(v[1], nowDate)) {
            MissionPrefs.setMissionStatus(hostActivity, "0_" + nowDate);
            return true;
        }
        return false;
    }

    /**
     * Because both strings are yyyyMMdd, integer order matches calendar order even across months.
     * For example, a stored day one less than today gives a difference of 1, which returns true;
     * the same day gives 0, which returns false.
     */
    protected boolean isNewDay(String oldDate, String nowDate) {
        if (TextUtils.isEmpty(oldDate))
            return true;

        int oldValue = Integer.parseInt(oldDate);
        int nowValue = Integer.parseInt(nowDate);
        LogUtils.log("mission_func", "old_date_value : " + oldValue + "\nnow_date_value : " + nowValue);
        return nowValue - oldValue > 0;
    }

    /**
     * Redraws the current items without reloading them from the manager.
     */
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
