/*
 * Shows a book's episode list for the listen intro page and lets the user play, sort, filter and
 * shelve the book. On construction the view inflates and binds its layout, then fetches the full
 * list once. The result fills dirs, which the adapter shows either whole or as a 30-item slice
 * chosen in the filter dialog, with currentDirs naming what is on screen. A tapped row goes
 * through playDir, which maps the row back into dirs, makes sure a book record exists, and passes
 * the episode and resume position through BookTypeHolder.Defaults before starting the play screen.
 */
package com.norrobex.listen;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gau.go.account.util.HashUtil;
import com.norrobex.AppConfig;
import com.norrobex.BaseActivity;
import com.norrobex.record.BookRecord;
import com.norrobex.record.BookRecordManager;
import com.norrobex.view.dialog.ListenDirFilterDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import jb.activity.mbook.NorroBexApplication;
import jb.activity.mbook.R;
import jb.activity.mbook.api.DirListApi;
import jb.activity.mbook.bean.ListenBookInfo;
import jb.activity.mbook.bean.ListenDir;
import jb.activity.mbook.bean.ListenDirBean;
import jb.activity.mbook.bean.ListenDirItemBean;
import jb.activity.mbook.config.UserConfig;
import jb.activity.mbook.data.ListenBookRepository;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.kotlin.BookTypeHolder;
import jb.activity.mbook.ui.ListenPlayActivity;
import jb.activity.mbook.ui.feed.BaseRecyclerAdapter;
import jb.activity.mbook.ui.feed.ListenDirAdapter;
import jb.activity.mbook.utils.ListenUrlUtils;
import jb.activity.mbook.utils.PlayPageLauncher;
import jb.activity.mbook.utils.log.LogUtil;

/**
 * 描述：书籍介绍目录view
 *
 */
public class ListenDirView extends FrameLayout {

    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_dowload)
    TextView tvDowload;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    @BindView(R.id.btn_add_shelf)
    Button btnAddShelf;
    @BindView(R.id.btn_read)
    Button btnRead;

    /**
     * Full episode list from the last successful load, and empty before it; filter slices held in
     * currentDirs are subList views backed by this list.
     */
    private List<ListenDirBean> dirs;
    private String firstDirUrl;
    private ListenDirAdapter adapter;
    LinearLayoutManager layoutManager;
    private int bookId;
    /**
     * Whether currentDirs was last put in reverse order; it starts false, so the first tap on the
     * order label sorts descending.
     */
    private boolean descending;
    private ListenDirFilterDialog filterDialog;
    private List<ListenDirItemBean> filterItems;
    /**
     * Index into filterItems of the chosen segment: 0 is the whole list, and k above 0 is the k-th
     * block of 30, covering episodes (k-1)*30+1 to k*30.
     */
    private int filterIndex;
    /**
     * List the adapter currently shows, either dirs itself or a subList view of it; it stays null
     * until the first load succeeds, which the order click checks.
     */
    private List<ListenDirBean> currentDirs;
    private BaseActivity activity;
    private ListenIntroView listener;

    private DirListApi listenDirService;
    private String bookName;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ListenDirView(BaseActivity activity, int bookid, ListenIntroView listenIntroView) {
        super(activity);
        this.bookId = bookid;
        this.activity = activity;
        this.listener = listenIntroView;
        init();
    }

    private void init() {
        try {
            LayoutInflater.from(activity).inflate(R.layout.mvp_layout_listen_dir, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Binding must follow the inflate so the annotated fields find their views in this layout.
        ButterKnife.bind(this);

        // Starts as an empty list so the adapter and playDir have a non-null list before the
        // network result arrives.
        dirs = new ArrayList<>();
        adapter = new ListenDirAdapter(activity);
        layoutManager = new LinearLayoutManager(activity);
        recycleView.setLayoutManager(layoutManager);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                LogUtil.log("position:" + position + ",itemId:" + itemId);
                playDir(position);
            }
        });
        listenDirService = new DirListApi();
        adapter.replaceItems(dirs);
        recycleView.setAdapter(adapter);

        // Runs before the load so an existing shelf record disables the button straight away.
        updateAddShelfButton();
        loadDirs();
    }

    /**
     * Plays the episode at the tapped row. position is relative to the list shown, so it is first
     * mapped into dirs; with filterIndex 2 and row 5, pos is (2-1)*30+5 = 35. The tapped entry
     * gets status 1 and every other entry 0, then the visible list is rebuilt from dirs so the
     * adapter redraws the marks.
     */
    private void playDir(int position) {
        MobclickAgent.onEvent(activity, "into_playpage", "from_vbook_detail_catalog");
        // 分段筛选时，换算成在完整目录中的位置
        int pos = filterIndex > 0 ? (filterIndex - 1) * 30 + position : position;
        for (int i = 0; i < dirs.size(); i++) {
            ListenDirBean bean = dirs.get(i);
            if (i == pos) {
                bean.status = 1;
            } else {
                bean.status = 0;
            }
        }
        // Segment bounds are 1-based and inclusive, hence start - 1 as the subList start; the
        // segment [31,60] becomes indices 30 to 59.
        if (filterIndex > 0) {
            ListenDirItemBean itemBean = filterItems.get(filterIndex);
            int start = itemBean.start;
            int end = itemBean.end;
            currentDirs = dirs.subList(start - 1, end);
            adapter.replaceItems(currentDirs);
        } else {
            adapter.replaceItems(dirs);
        }

        long key = 0;
        ListenDirBean bean = currentDirs.get(position);

        ListenBookInfo info = ListenBookRepository.getInstance().getBook(bookId);
        // Reuses the book's record when one exists; otherwise it creates one with type 20 and
        // stores the new id as the book's pkId. A record of type 20 leaves the shelf button
        // enabled in updateAddShelfButton.
        BookRecord record = BookRecordManager.getInstance().findRecord(bookId);
        if (record != null) {
            key = record.id;
        } else {
            key = BookRecordManager.getInstance().addRecord(bookId, info.getBookName(),
                    AppConfig.getCurrentAccount(), 20);
            info.setPkId((int) key);
            ListenBookRepository.getInstance().updateBook(info);
        }
        LogUtil.log("key:" + key);
        long lastReadPos = 0;

        // Resumes from the saved position only when the tapped episode is the one last played; any
        // other episode starts at 0.
        if (info.getPid() == bean.pid) {
            lastReadPos = info.getCurrentEpisodePosition();
        }

        BookTypeHolder.Defaults.setPid(bean.pid);
        BookTypeHolder.Defaults.setBookId(bookId);
        BookTypeHolder.Defaults.setPname(bean.pname);
        BookTypeHolder.Defaults.setPosition(lastReadPos);
        ListenPlayActivity.startWithPid(activity, bookId, bean.pid);
    }

    /**
     * Shows the book as shelved and disables the button when its record has any type other than
     * 20. This method only ever disables the button; nothing here turns it back on.
     */
    public void updateAddShelfButton() {
        BookRecord record = BookRecordManager.getInstance().findRecord(bookId);
        if (record != null && record.type != 20) {
            btnAddShelf.setText(R.string.bookintroductionview_6);
            btnAddShelf.setBackgroundResource(R.drawable.mb_book_introduction_page_added_button_shape);
            btnAddShelf.setClickable(false);
        }
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    /**
     * Fetches the whole episode list in one request, passing 1 and 1500 as given, plus a token
     * entry hashed from the book id, user id, user token and a fixed suffix. Results are observed
     * on the main thread because the callback updates views and the adapter.
     */
    private void loadDirs() {
        HashMap params = RequestImpl.buildBaseRemoveToken();
        String tokenMD5 = HashUtil.hash(bookId + UserConfig.getUid() + UserConfig.getToken() + "3gbook");
        params.put("token", tokenMD5);
        disposables.add(this.listenDirService.getDirList(bookId, 1, 1500, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ListenDir>() {
                    @Override
                    public void accept(ListenDir listenDir) throws Exception {
                        dirs = listenDir.dirlist;
                        for (int i = 0; i < dirs.size(); i++) {
                            ListenDirBean bean = dirs.get(i);
                            bean.imgSrc = listenDir.imageSrc;
                            // The first entry's server URL is captured before the loop overwrites
                            // videoUri below, so firstDirUrl and the intro view keep the server
                            // address rather than the rebuilt one.
                            if (i == 0) {
                                firstDirUrl = bean.videoUri;
                                listener.setFirstDirUrl(firstDirUrl);
                            }
                            bean.bookId = listenDir.bookid;
                            // Every entry's URL is rebuilt from its book id and pid, which is why
                            // bookId is copied onto the entry first.
                            bean.videoUri = ListenUrlUtils.buildPlayUrl(bean.bookId, bean.pid);
                        }

                        // A new load shows the full list again and drops the dialog, so its
                        // segments are rebuilt from the new size on the next open.
                        currentDirs = dirs;
                        filterDialog = null;
                        adapter.replaceItems(dirs);
                        tvTotal.setText("共" + listenDir.total + "集");

                        NorroBexApplication.listenDirList = dirs;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures are only logged; the list stays as it was, and currentDirs
                        // stays null if no load has ever succeeded.
                        LogUtil.log(throwable.getMessage());
                    }
                }));
    }

    /**
     * A new listener is set on every open; a selection replaces filterIndex and the shown list.
     * The entry at index 0 has bounds 0 and 0 and shows the whole list.
     */
    private void showFilterDialog() {
        // Filter items are built from the contents of dirs at the first open after each load.
        if (filterDialog == null) {
            buildFilterItems();
            filterDialog = new ListenDirFilterDialog(activity, filterItems);
        }
        filterDialog.show();
        filterDialog.setDialogListener(new ListenDirFilterDialog.DirectoryDialogListener() {
            @Override
            public void onSelected(int position) {
                filterIndex = position;
                ListenDirItemBean bean = filterItems.get(position);
                int start = bean.start, end = bean.end;
                if (start != 0 || end != 0) {
                    currentDirs = dirs.subList(start - 1, end);
                    adapter.replaceItems(currentDirs);
                } else {
                    currentDirs = dirs;
                    adapter.replaceItems(dirs);
                }
            }
        });
    }

    /**
     * Splits dirs into blocks of 30 after a leading whole-list entry. For 65 episodes, count is 2
     * and leftSize is 5, giving [0,0], [1,30], [31,60] and [61,65]. An empty list yields only the
     * whole-list entry.
     */
    private void buildFilterItems() {
        filterItems = new ArrayList<>();
        int countSize = dirs.size();
        int count = countSize / 30, leftSize = countSize % 30;

        {
            ListenDirItemBean bean = new ListenDirItemBean();
            bean.start = 0;
            bean.end = 0;
            bean.isSelect = true;
            filterItems.add(bean);
        }

        for (int i = 0; i < count; i++) {
            ListenDirItemBean bean = new ListenDirItemBean();
            bean.start = i * 30 + 1;
            bean.end = i * 30 + 30;
            bean.isSelect = false;
            filterItems.add(bean);
        }
        if (leftSize > 0) {
            ListenDirItemBean bean = new ListenDirItemBean();
            bean.start = count * 30 + 1;
            bean.end = countSize;
            bean.isSelect = false;
            filterItems.add(bean);
        }
    }

    /**
     * Sorts by ListenDirBean's natural order, then reverses the list for descending. When
     * currentDirs is a filter slice, sorting it also reorders that range inside dirs, because a
     * subList writes through to its backing list.
     */
    private void toggleOrder() {
        if (descending) {
            // ascending
            descending = false;
            Collections.sort(currentDirs);
            tvOrder.setText("升序");
        } else {
            descending = true;
            // descending
            Collections.sort(currentDirs);
            Collections.reverse(currentDirs);
            tvOrder.setText("降序");
        }
        adapter.replaceItems(currentDirs);
    }

    @OnClick({R.id.tv_order, R.id.tv_dowload, R.id.tv_filter, R.id.btn_add_shelf, R.id.btn_read})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_order:
                // Guards against taps before the first successful load, while currentDirs is still
                // null.
                if (currentDirs != null) {
                    toggleOrder();
                }
                break;
            case R.id.tv_filter:
                showFilterDialog();
                break;
            case R.id.btn_add_shelf:
                PlayPageLauncher.addToShelf(activity, bookId, bookName);
                // Re-checks the record at once, so the button reflects any record the shelf call
                // has created.
                updateAddShelfButton();
                break;
            case R.id.btn_read:
                MobclickAgent.onEvent(activity, "into_playpage", "from_vbook_detail_catalog");
                // Plays from the first episode's server URL; firstDirUrl is null until a load
                // succeeds.
                PlayPageLauncher.startPlay(activity, bookId, bookName, firstDirUrl);
                break;
            default:
                break;
        }
    }

    /**
     * Clears the subscription only when the activity is finishing or being recreated for a
     * configuration change; a plain detach keeps a pending load alive so it can still fill the
     * list. clear() disposes the pending request but leaves the container usable.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (activity.isFinishing() || activity.isChangingConfigurations()) {
            disposables.clear();
        }
    }
}
