/*
 * Shows a book's chapter list and opens the reader at the chapter the user picks. initView reads
 * the book id and name that start put into the Intent, wires up the list and asks the directory
 * API for chapters; onDirLoaded then fills the adapter with ChapterItem rows. When scrolling
 * settles, prefetchVisibleChapters asks ChapterDirLoader for the visible rows that are not loaded
 * yet. The loader answers through onDirListUpdated, which resizes the list and writes names and
 * fee types back into rows. The isReversed flag is shared state: while it is set, the row writers
 * map chapter indexes to list positions through chapterPosition.
 */
package jb.activity.mbook.ui.book;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gau.go.account.util.HashUtil;
import com.norrobex.GlobalSettings;
import com.norrobex.bookdir.ChapterItem;
import com.norrobex.bookdir.ChapterListAdapter;
import com.norrobex.protocol.control.dataControl.DCDirList;
import com.norrobex.protocol.data.DirInfo;
import com.norrobex.readpage.BookReadActivity;
import com.norrobex.record.BookRecord;
import com.norrobex.record.BookRecordManager;
import com.norrobex.view.TopView;
import com.norrobex.view.dialog.DialogCallback;
import com.jb.book.event.BookEventListener;
import com.jb.data.dir.loader.ChapterDirLoader;
import com.jb.data.dir.loader.DownloadListener;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.api.DirListApi;
import jb.activity.mbook.business.setting.skin.SkinManager;
import com.norrobex.AppConfig;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.ui.GGBaseActivity;
import jb.activity.mbook.ui.user.BindPhoneActivity;
import jb.activity.mbook.utils.LoadingHelper;
import jb.activity.mbook.utils.StatusBarUtil2;
import jb.activity.mbook.utils.log.LogUtil;

/**
 * A single instance handles every callback here: list clicks and scrolls, taps on the banner and
 * the order toggle, pay dialog results, and directory and download events from the loaders.
 */
public class BookMenuActivity extends GGBaseActivity implements View.OnClickListener,
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener, DialogCallback, BookEventListener, DownloadListener {

    @BindView(R.id.topview)
    TopView topview;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.updatechapter)
    TextView updateToTextView;
    @BindView(R.id.updatetime)
    TextView updateTimeText;
    @BindView(R.id.tv_order)
    TextView orderText;
    @BindView(R.id.tv_layout)
    RelativeLayout updateRelativeExp;

    /**
     * The extras are stored under "id" and "bookName", the keys initView reads back. A missing id
     * becomes 0 there.
     */
    public static void start(Context context, int bookId, String bookName) {
        Intent intent = new Intent(context, BookMenuActivity.class);
        intent.putExtra("id", bookId);
        intent.putExtra("bookName", bookName);
        context.startActivity(intent);
    }

    private DirListApi dirApi;
    private LoadingHelper loadingHelper;
    private ChapterListAdapter chapterAdapter = null;
    /**
     * Holds the 1-based id of the chapter opened last, or -1 before any row is clicked. After the
     * first directory update, the list scrolls to row lastReadChapterId - 1.
     */
    private int lastReadChapterId = -1;
    private int bookId;
    private String bookName;
    /**
     * Holds the server's chapter total, or -1 until a response has set it. The update banner also
     * passes this value as the chapter id to open.
     */
    private int totalChapters = -1;
    /**
     * Holds the most recent values from onScroll and onScrollStateChanged, so that
     * prefetchVisibleChapters can work out which rows are on screen.
     */
    private int firstVisibleItem = -1;
    private int visibleItemCount = 0;
    private int scrollState = 0;
    /**
     * Sets the width of the chapter window requested around lastReadChapterId on the first
     * directory update.
     */
    private final int pageSize = 12;
    int sourceType;
    private int paymentFlag = -1;
    private ChapterItem currentChapter;
    private long currentRecordId;
    /**
     * initView sets this to 1. In mode 1 a clicked chapter opens through openChapter with an
     * online URL. In mode 0 it opens through a local read URL, and the book id is used as the
     * record id.
     */
    private int orderMode;
    /**
     * Stays true until the delayed scroll that follows the first directory update has run. That
     * same first update is the only time the window request around lastReadChapterId is made.
     */
    private boolean firstLoad = true;
    String bookSource = null;
    private String headPrefix = null;
    private String tailSuffix = null;
    /**
     * True while the list shows the last chapter at the top. It is flipped by tapping orderText.
     */
    private boolean isReversed = false;
    boolean isScrolling;
    private int lastFirstVisible = 0;
    /**
     * Set when the first visible row moves by 8 or more between two onScroll calls.
     */
    private boolean isFastScroll = false;
    private final int pageSizeLimit = 1100;
    private final int scrollGroupSize = 10;

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_menu;
    }

    @Override
    public void initView() {
        // The fields are filled before the adapter and listeners are set up. The dir strings are
        // read before loadDirList, because its callbacks build the banner text from them.
        dirApi = new DirListApi();
        orderMode = 1;
        loadingHelper = new LoadingHelper(this);
        bookId = getIntent().getIntExtra("id", 0);
        bookName = getIntent().getStringExtra("bookName");
        StatusBarUtil2.adaptStatusBar(this, topview);
        topview.setCenterTitle(bookName);
        topview.setCenterTitleVisibility(View.VISIBLE);
        topview.setBaseActivity(this);

        chapterAdapter = new ChapterListAdapter(this, listView, 1, this.bookId, true);
        updateRelativeExp.setOnClickListener(this);
        orderText.setOnClickListener(this);
        // The fast-scroll thumb is turned on while the normal scrollbar is hidden, so only the
        // draggable thumb appears.
        listView.setFastScrollEnabled(true);
        listView.setVerticalScrollBarEnabled(false);
        listView.setAdapter(chapterAdapter);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        listView.setFadingEdgeLength(0);

        headPrefix = getString(R.string.dirheadstring);
        tailSuffix = getString(R.string.dirtailstring);
        loadDirList();
        applyTheme();
    }

    /**
     * Shows the loading indicator and builds the base request parameters without a token. It then
     * adds its own token: a hash of a key made from the book id, user id, device id and a fixed
     * suffix.
     */
    private void loadDirList() {
        loadingHelper.show();
        HashMap<String, Object> param = RequestImpl.buildBaseRemoveToken();
        String hashKey = bookId + AppConfig.getUserId() + AppConfig.getDeviceId() + "3gbook";
        param.put("token", HashUtil.hash(hashKey));
        // Results are delivered on the main thread because handleDirList touches views. Failures
        // are logged and dismiss the loading indicator.
        dirApi.getDirList(String.valueOf(bookId), "1", -1, param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The stream emits plain Objects, so each success value is cast to
                        // DCDirList.
                        handleDirList((DCDirList) o);
                    }

                    public void handleDirList(DCDirList dcDirList) throws Exception {
                        LogUtil.debug("accept success:type," + dcDirList.getType());
                        loadingHelper.dismiss();
                        onDirLoaded(dcDirList);
                    }
                }, new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The error consumer is given the Throwable, typed as Object.
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) throws Exception {
                        LogUtil.debug(throwable.getMessage());
                        loadingHelper.dismiss();
                    }
                });
    }

    /**
     * Turns each DirInfo into a ChapterItem carrying its name, fee type and id, in server order. A
     * null or empty list leaves both the adapter and the banner unchanged. The banner and
     * totalChapters are updated only while the banner views are bound.
     */
    private void onDirLoaded(DCDirList dcDirList) {
        List<DirInfo> dirInfos = dcDirList.getDirList();
        List<ChapterItem> chapterList = new ArrayList<>();
        if (dirInfos != null && dirInfos.size() > 0) {
            for (int i = 0; i < dirInfos.size(); i++) {
                ChapterItem chapterItem = new ChapterItem();
                DirInfo dirInfo = dirInfos.get(i);
                chapterItem.name = dirInfo.getpName();
                chapterItem.feeType = dirInfo.getFeeType();
                chapterItem.id = dirInfo.getPid();
                chapterList.add(chapterItem);
            }
            if (updateRelativeExp != null && updateToTextView != null) {
                updateRelativeExp.setVisibility(View.VISIBLE);
                // The banner shows the head prefix followed by the name of the last chapter. The
                // directory time, if present, follows in parentheses.
                updateToTextView.setText(headPrefix + dcDirList.getLastmenu_name());
                if (dcDirList.getDirTime() != null && updateTimeText != null) {
                    updateTimeText.setText("(" + dcDirList.getDirTime() + ")");
                }
                totalChapters = dcDirList.getTotal();
            }
            chapterAdapter.setChapters(chapterList);
        }
    }

    /**
     * Takes the rows from one above the first visible row through the last visible one, and
     * narrows them to the first run of unloaded rows. Example: first row 10 with 8 visible gives
     * rows 9..18. If rows 9 and 10 are loaded, the start moves to 11. If row 15 is the next loaded
     * row, the end becomes 15, and positions 11..15 are requested.
     */
    public void prefetchVisibleChapters() {
        int startId = firstVisibleItem;
        // The start steps back one row only when it is above 1, so rows 0 and 1 are never pulled
        // earlier.
        if (startId > 1) {
            startId -= 1;
        }
        int endId = firstVisibleItem + visibleItemCount;
        // skip entries that are out of range or already loaded
        for (; startId <= endId && (startId < 0 || startId >= chapterAdapter.getCount()
                || chapterAdapter.getChapter(startId).loaded); startId++) ;
        // Cuts the end at the first loaded row after the start, so only one unbroken unloaded run
        // is requested.
        int endIndex = endId;
        for (int index = startId; index < endIndex; index++) {
            if (index >= 0 && index < chapterAdapter.getCount()
                    && chapterAdapter.getChapter(index).loaded) {
                endId = index;
                break;
            }
        }

        // An empty range means everything on screen is already loaded, so no request is made.
        if (startId >= endId) {
            return;
        }
        // While reversed, higher positions hold lower chapter ids, so the ends swap and are turned
        // into 1-based ids. Example: 100 rows, positions 11..15 become ids 85..89.
        if (isReversed) {
            int reversedStart = chapterPosition(endId) + 1;
            endId = chapterPosition(startId) + 1;
            startId = reversedStart;
        }
        // A start at or below 0 is raised to 1 before the request.
        if (startId <= 0) {
            ChapterDirLoader.getInstance().requestChapters(-1, bookId + "", 1, endId, this);
        } else {
            ChapterDirLoader.getInstance().requestChapters(-1, bookId + "", startId, endId, this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= parent.getCount() || position < 0) {
            return;
        }
        long recordId = 0;
        if (orderMode == 0) {
            recordId = bookId;
        } else {
            BookRecord record = BookRecordManager.getInstance().findByBookId(bookId);
            if (null != record) {
                recordId = record.id;
            } else {
                recordId = BookRecordManager.getInstance().addRecord(bookId, bookName, GlobalSettings.getBookPath(), 8);
            }
        }
        currentRecordId = recordId;
        ChapterItem chapterInfo = null;
        if (position <= parent.getCount()) {
            chapterInfo = chapterAdapter.getChapter(position);
            // Saved so that onPayDialogResult can reopen this chapter after a purchase choice.
            currentChapter = chapterInfo;
        }
        if (orderMode == 1) {
            if (null != chapterInfo) {
                openChapter(chapterInfo);
            }
        } else if (orderMode == 0) {
            if (null != chapterInfo) {
                lastReadChapterId = chapterInfo.id;
                chapterAdapter.setCurrentChapter(lastReadChapterId);
                int freeFlag = 0;
                // A readPosition of -1 falls back to 0 for the flag passed to the local URL. The
                // progress value -2 goes into the URL unchanged.
                if (chapterInfo.readPosition != -1) {
                    freeFlag = chapterInfo.readPosition;
                }
                refreshMenuState();
                float progress = -2;
                String url = BookReadActivity.buildLocalReadUrl(recordId, bookSource, sourceType, chapterInfo.id, -1, 2, freeFlag, progress);
                LogUtil.debug("next chaper local==>" + url);
                BookReadActivity.start(this, url);
            }
        }
    }

    /**
     * 打开章节
     */
    private void openChapter(ChapterItem chapterInfo) {
        lastReadChapterId = chapterInfo.id;
        chapterAdapter.setCurrentChapter(lastReadChapterId);
        refreshMenuState();
        LogUtil.debug("name:" + bookName);
        String url = BookReadActivity.buildOnlineReadUrl(4009, Integer.valueOf(bookId),
                currentRecordId, bookName, chapterInfo.id,
                0, paymentFlag);
        LogUtil.debug("next chaper net==>" + url);
        BookReadActivity.start(this, url);
    }

    @Override
    public void onClick(View v) {
        if (v == updateRelativeExp) {
            long recordId = 0;
            if (orderMode == 0) {
                recordId = bookId;
            } else {
                BookRecord record = BookRecordManager.getInstance().findByBookId(bookId);
                BookRecordManager rm = BookRecordManager.getInstance();
                String bname = bookName;
                if (null != record) {
                    recordId = record.id;
                } else {
                    recordId = rm.addRecord(bookId, bname, GlobalSettings.getBookPath(), 8);
                }
            }
            // If no directory has arrived yet, totalChapters is still -1 and that value goes into
            // the URL.
            String url = BookReadActivity.buildOnlineReadUrl(4009, Integer.valueOf(bookId),
                    recordId, bookName, totalChapters, 0, paymentFlag);

            BookReadActivity.start(this, url);
        } else if (v == orderText) {
            List<ChapterItem> listChapterItem;
            if (!isReversed) {
                isReversed = true;
                listChapterItem = chapterAdapter.getChapters();
                Collections.reverse(listChapterItem);
                chapterAdapter.setChapters(listChapterItem);
                orderText.setText("倒序");
                orderText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
                        R.drawable.icon_book_menu_down), null, null, null);
            } else {
                isReversed = false;
                listChapterItem = chapterAdapter.getChapters();
                Collections.reverse(listChapterItem);
                chapterAdapter.setChapters(listChapterItem);
                orderText.setText("升序");
                orderText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
                        R.drawable.icon_book_menu_up), null, null, null);
            }
        }
    }

    @Override
    public void onPayDialogResult(DialogInterface dialog, int errorMsgId, int code, String msg) {
        dialog.cancel();
        if (-3043 == errorMsgId) {
            if (code == 1) {
                MobclickAgent.onEvent(this, "book_catalogue_click_paid_section_binding");
                BindPhoneActivity.start(this);
                return;
            } else if (code == 2) {
                if (null != currentChapter) {
                    MobclickAgent.onEvent(this, "book_catalogue_click_paid_section_outright_purchase");
                    openChapter(currentChapter);
                }
            }
        }
    }

    @Override
    public void onDirListUpdated(int type, String bookId, final int total, final int start, final int count, final List<String> chapterNames, final List<Integer> feeTypes, final String updateTime) {

        if (!bookId.equals(this.bookId + "")) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Type 44 marks the requested range as failed instead of filling it.
                if (type == 44) {
                    markChaptersError(start, count);
                    refreshMenuState();
                    return;
                }
                int loadedCount = chapterAdapter.getCount();
                if (loadedCount != total) {
                    syncChapterCount(total);
                }
                if (updateRelativeExp != null && updateToTextView != null) {
                    updateRelativeExp.setVisibility(View.VISIBLE);
                    updateToTextView.setText(headPrefix + total + tailSuffix);
                    if (updateTime != null && updateTimeText != null) {
                        updateTimeText.setText("(" + updateTime + ")");
                    }
                    totalChapters = total;
                }

                // start is a 1-based chapter number, and both helpers map it through
                // chapterPosition.
                setChapterNames(start, count, chapterNames);
                setChapterFeeTypes(start, count, feeTypes);
                if (firstLoad) {
                    // The delay lets the list lay out the new rows before scrolling. Chapter id
                    // n (1-based) is at position n - 1.
                    listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (lastReadChapterId == 1) {
                                listView.setSelection(0);
                            } else {
                                listView.setSelection(lastReadChapterId - 1);
                            }
                            refreshMenuState();
                            firstLoad = false;
                        }
                    }, 200);
                    // Picks a window near the last read chapter from its remainder modulo 30.
                    // Example: id 25 gives 25 ≥ 20, so ids 25..37 are requested, or 25..count if
                    // the list is shorter. Example: id 5 with 4 rows visible gives a remainder of
                    // 5 and a second sum of 9 ≤ 10, and 5 - 12 < 0, so 0..4 is requested.
                    int moVal = lastReadChapterId % 30;
                    int met = (lastReadChapterId + visibleItemCount) % 30;
                    if (moVal >= 20 || moVal == 0) {
                        if (lastReadChapterId + pageSize > chapterAdapter.getCount()) {
                            ChapterDirLoader.getInstance().requestChapters(-1, bookId ,
                                    lastReadChapterId, chapterAdapter.getCount(),
                                    BookMenuActivity.this);
                        } else {
                            ChapterDirLoader.getInstance().requestChapters(-1, bookId ,
                                    lastReadChapterId, lastReadChapterId + pageSize,
                                    BookMenuActivity.this);
                        }
                    } else if (met <= 10) {
                        if (lastReadChapterId - pageSize < 0) {
                            ChapterDirLoader.getInstance().requestChapters(-1, bookId ,
                                    0, lastReadChapterId - 1,
                                    BookMenuActivity.this);
                        } else {
                            ChapterDirLoader.getInstance().requestChapters(-1, bookId ,
                                    lastReadChapterId - pageSize, lastReadChapterId - 1,
                                    BookMenuActivity.this);
                        }
                    }
                }
                if(chapterAdapter.getCount() != 0) {
                    refreshMenuState();
                }
            }
        });
    }

    /**
     * The list is resized to the server total only in order mode 1.
     */
    private void syncChapterCount(int total) {
        if (1 == orderMode) {
            setItemCount(total);
        }
    }

    /**
     * A total of 0 is ignored, so an empty response never clears the list. While the list is
     * reversed, rows are added and removed at index 0, because the highest ids sit at the top.
     */
    public void setItemCount(int pageItemCount) {
        if (pageItemCount == 0) {
            return;
        }
        List<ChapterItem> pageItemList = chapterAdapter.getChapters();
        int originCount = pageItemList.size();
        int diffCount = pageItemCount - originCount;

        int changeCount = Math.abs(diffCount);
        for (int i = 0; i < changeCount; i++) {
            // New placeholders get 1-based ids following the current size. Example: growing 5 to 8
            // adds ids 6, 7 and 8, each unloaded with feeType 1. Shrinking removes rows from the
            // highest ids.
            if (diffCount > 0) {
                ChapterItem item = new ChapterItem();
                item.id = originCount + i + 1;
                item.name = null;
                item.loaded = false;
                item.feeType = 1;
                pageItemList.add(isReversed ? 0 : pageItemList.size(), item);
            } else {
                pageItemList.remove(isReversed ? 0 : pageItemList.size() - 1);
            }
        }
        chapterAdapter.notifyDataSetChanged();
    }

    /**
     * start is a 1-based chapter number mapped to index start - 1, counted from the end of the
     * list while the order is reversed. Example: start=13 and
     * count=12 fill positions 12..23. Names past the list or past the row count are dropped. A
     * null list changes nothing.
     */
    public void setChapterNames(int start, int count, List<String> chapterNames) {
        if (null != chapterNames) {
            int pageStartChapterId = start - 1;
            for (int i = 0; i < count; i++) {
                if (i < chapterNames.size() && (pageStartChapterId + i < chapterAdapter.getCount())) {
                    String name = chapterNames.get(i);
                    ChapterItem chapterInfo = chapterAdapter.getChapter(chapterPosition(pageStartChapterId + i));
                    chapterInfo.name = name;
                    chapterInfo.loaded = true;
                }
            }
            chapterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Applies fee types to the same positions that setChapterNames uses. Entries past either the
     * list or the row count are skipped. feeTypes must not be null, because nothing here checks
     * it.
     */
    public void setChapterFeeTypes(int start, int count, List<Integer> feeTypes) {
        for (int i = 0; i < count; i++) {
            int chapterId = start + i - 1;
            if (chapterId < chapterAdapter.getCount() && i < feeTypes.size()) {
                chapterAdapter.getChapter(chapterPosition(chapterId)).feeType = feeTypes.get(i).intValue();
            }
        }
        chapterAdapter.notifyDataSetChanged();
    }

    /**
     * Rows in the range that are not loaded get the name "id - error text" and stay unloaded. A
     * later prefetch still treats them as candidates. Loaded rows, and rows the adapter returns as
     * null, are left alone.
     */
    public void markChaptersError(int start, int count) {
        int loadedCount = chapterAdapter.getCount();
        for (int i = 0; i < count; i++) {
            ChapterItem chapter = chapterAdapter.getChapter(chapterPosition(i + start - 1));
            if (null == chapter || chapter.loaded) {
                continue;
            }
            chapter.name = chapter.id + " - " + getString(R.string.direrrorstring);
            chapter.loaded = false;
        }
        chapterAdapter.notifyDataSetChanged();
    }

    /**
     * Converts a 0-based index in chapter order into a list position. With 100 rows reversed,
     * index 0 becomes position 99; applying it twice gives the original index back.
     */
    private int chapterPosition(int index) {
        return isReversed ? chapterAdapter.getCount() - 1 - index : index;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        isScrolling = true;
        this.scrollState = scrollState;
        if (scrollState == SCROLL_STATE_IDLE) {
            isScrolling = false;
            prefetchVisibleChapters();
        } else if (isFastScroll) {

        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem == this.firstVisibleItem) {
            return;
        }
        if (Math.abs(firstVisibleItem - lastFirstVisible) >= 8) {
            isFastScroll = true;
        } else {
            isFastScroll = false;
        }
        lastFirstVisible = firstVisibleItem;
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        int moshu = firstVisibleItem / 10 * 10;
        ChapterItem chapter = null;
        if (moshu > 0) {
            chapter = chapterAdapter.getChapter(moshu - 1);
        } else {
            chapter = chapterAdapter.getChapter(0);
        }
        int temp = -1;
        if (null != chapter) {
            temp = chapter.id;
        }
        if (isScrolling)
        {
            if (isFastScroll) {

            }
        } else {
            isScrolling = false;
            if (this.scrollState == SCROLL_STATE_IDLE) {
                prefetchVisibleChapters();
            }
        }
    }

    @Override
    protected void applyTheme() {
        super.applyTheme();
        topview.applySkin(SkinManager.getTitleBackground(this), SkinManager.getTitleTextColor(this));
    }

    public void refreshMenuState() {

    }

    @Override
    public void onDownloadStarted(int bookId) {
        if (bookId != this.bookId) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @Override
    public void onDownloadPaused(int bookId) {
        if (bookId != this.bookId) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @Override
    public void onChapterDownloaded(int bookId, final int chapterId) {
        if (bookId != this.bookId) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chapterAdapter.markDownloaded(chapterId);
            }
        });
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    public void onBookMessage(String message) {

    }

    @Override
    public Object onBookQuery(String key) {
        return null;
    }
}
