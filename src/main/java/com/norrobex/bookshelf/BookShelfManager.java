package com.norrobex.bookshelf;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.jb.book.util.BookFormatUtil;
import com.jb.storage.ChapterFiles;
import com.norrobex.readpage.BookReadActivity;
import com.norrobex.record.BookRecord;
import com.norrobex.record.BookRecordManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;
import jb.activity.mbook.bean.book.ShelfBookListBean;
import jb.activity.mbook.bean.book.ShelfLastChaptersBean;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;
import jb.activity.mbook.utils.log.LogUtil;

/**
 * The shelf: the books of BookRecordManager that are on it, kept in step with the shelf the server
 * keeps for the user. It drives the registered shelf screen (BookShelfCallback): reloads when the
 * books change, and tells it when a sync with the server starts and ends. Server answers arrive on
 * the io scheduler.
 */
public class BookShelfManager {
    private static final BookShelfManager instance = new BookShelfManager();

    private BookShelfCallback callback;
    private volatile boolean needRefresh;
    private volatile boolean modified;
    private boolean downloaded;

    public static BookShelfManager getInstance() {
        return instance;
    }

    /**
     * Merges in the shelf the server keeps for the user, once a run unless force: its books that
     * are not on this shelf are added, and the merged shelf goes back up on the next update.
     */
    public void init(Context context, boolean force) {
        if (downloaded && !force) {
            return;
        }
        downloaded = true;
        Http.http.createApi(UserRequest.class)
                .getShelfInfo(1, 0, RequestImpl.getShelfInfo())
                .subscribe(new Consumer<ShelfBookListBean>() {
                    @Override
                    public void accept(ShelfBookListBean bean) throws Exception {
                        BookRecordManager records = BookRecordManager.getInstance();
                        if (bean.getList() != null) {
                            for (ShelfBookListBean.ShelfBook book : bean.getList()) {
                                records.addRecord(book.getBookid(), book.getBookname(), "",
                                        book.getIsvideo() == 1 ? BookRecord.TYPE_LISTEN : BookRecord.TYPE_ONLINE);
                                if (!TextUtils.isEmpty(book.getImgsrc())) {
                                    records.updateCover(String.valueOf(book.getBookid()), book.getImgsrc(), 6);
                                }
                            }
                        }
                        modified = true;
                        refresh(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.logError(throwable);
                    }
                });
    }

    public void register(BookShelfCallback callback) {
        this.callback = callback;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    /** Marks the shelf as changed here, so the next update sends it to the server. */
    public void setModified(boolean modified) {
        this.modified = modified;
    }

    /** Reloads the shelf screen now, or with false on the next update. */
    public void refresh(boolean now) {
        if (now) {
            if (callback != null) {
                callback.loadBooks();
            }
        } else {
            needRefresh = true;
        }
    }

    /**
     * Brings the shelf up to date: reloads the screen when marked (or with force), sends the shelf
     * to the server when it changed, then asks the server for its books' chapter counts.
     */
    public void update(Context context, boolean force) {
        if (needRefresh || force) {
            needRefresh = false;
            refresh(true);
        }
        if (modified) {
            modified = false;
            upload();
        }
        syncChapters();
    }

    /** The books on the shelf, the latest added or opened first. Reads the database. */
    public List<BookShelfItem> getBooks() {
        List<BookShelfItem> books = new ArrayList<>();
        for (BookRecord record : BookRecordManager.getInstance().getRecords()) {
            if (record.isOnShelf()) {
                books.add(new BookShelfItem(record));
            }
        }
        return books;
    }

    /** Deletes the downloaded chapters of the server book bookId. */
    public void deleteBook(Context context, int bookId) {
        delete(ChapterFiles.getBookDir(bookId));
    }

    /** Opens the shelf book bookId; false when it is not on the shelf or cannot be opened. */
    public boolean openBook(Context context, int bookId) {
        for (BookShelfItem item : getBooks()) {
            if (item.getBookId() == bookId) {
                return openBook((Activity) context, item);
            }
        }
        return false;
    }

    /**
     * Opens a server book or a local file in the reader; false when the local file is gone. The
     * reader resumes a server book from its record.
     */
    public boolean openBook(Activity activity, BookShelfItem item) {
        if (item.hasBookId()) {
            BookRecordManager.getInstance().markOpened(item.getRecordId());
            BookReadActivity.start(activity, item.getBookId(), item.getTitle());
            return true;
        }
        String path = item.getFilePath();
        if (path == null || !new File(path).exists()) {
            return false;
        }
        BookRecordManager.getInstance().markOpened(item.getRecordId());
        BookReadActivity.start(activity, BookReadActivity.buildLocalReadUrl(item.getRecordId(), path,
                BookFormatUtil.getFormatType(path), -1, -1, 2, 0, item.getProgress()));
        return true;
    }

    /** The ids of the server books on the shelf, joined by commas. */
    private String shelfBookIds() {
        List<String> ids = new ArrayList<>();
        for (BookShelfItem item : getBooks()) {
            if (item.hasBookId()) {
                ids.add(String.valueOf(item.getBookId()));
            }
        }
        return TextUtils.join(",", ids);
    }

    private void upload() {
        Http.http.createApi(UserRequest.class)
                .uploadShelfInfo(shelfBookIds(), RequestImpl.uploadShelfInfo())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Sent again on the next update.
                        modified = true;
                        LogUtil.logError(throwable);
                    }
                });
    }

    /**
     * Asks the server for the chapter counts of the shelf's server books. A book left out of the
     * answer is no longer listed.
     */
    private void syncChapters() {
        final String ids = shelfBookIds();
        if (ids.isEmpty()) {
            return;
        }
        post(0);
        Http.http.createApi(UserRequest.class)
                .getLatestChapters(ids, RequestImpl.getLatestChapter())
                .subscribe(new Consumer<List<ShelfLastChaptersBean>>() {
                    @Override
                    public void accept(List<ShelfLastChaptersBean> list) throws Exception {
                        Map<Integer, ShelfLastChaptersBean> found = new HashMap<>();
                        for (ShelfLastChaptersBean bean : list) {
                            found.put(bean.getBookid(), bean);
                        }
                        BookRecordManager records = BookRecordManager.getInstance();
                        for (String id : ids.split(",")) {
                            ShelfLastChaptersBean bean = found.get(Integer.valueOf(id));
                            if (bean == null) {
                                records.updateChapters(Integer.parseInt(id), 0, false);
                                continue;
                            }
                            records.updateChapters(bean.getBookid(), bean.getTotal(), true);
                            if (!TextUtils.isEmpty(bean.getImgsrc())) {
                                records.updateCover(id, bean.getImgsrc(), 6);
                            }
                        }
                        post(1);
                        refresh(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        post(1);
                        LogUtil.logError(throwable);
                    }
                });
    }

    private void post(int operation) {
        if (callback != null) {
            callback.postMessage(operation, null);
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
