package jb.activity.mbook.utils;

import android.app.Activity;

import com.norrobex.AppConfig;
import com.norrobex.bookshelf.BookShelfManager;
import com.norrobex.readpage.BookReadActivity;
import com.norrobex.record.BookRecord;
import com.norrobex.record.BookRecordManager;

import jb.activity.mbook.bean.ListenBookInfo;
import jb.activity.mbook.data.ListenBookRepository;
import jb.activity.mbook.kotlin.BookTypeHolder;
import jb.activity.mbook.ui.ListenPlayActivity;

/**
 * Opens the play page of an audio book and puts books on the shelf.
 */
public class PlayPageLauncher {

    /**
     * Plays the book from the episode last played, at the position it was left, or from its first
     * episode. url is the server's address of the first episode (null before the list loaded); the
     * play page builds the episode's url itself.
     */
    public static void startPlay(Activity activity, int bookId, String bookName, String url) {
        int pid = 1;
        long position = 0;
        ListenBookInfo info = ListenBookRepository.getInstance().getBook(bookId);
        if (info != null && info.getPid() > 0) {
            pid = info.getPid();
            position = info.getCurrentEpisodePosition();
        }
        BookTypeHolder.Defaults.setBookName(bookName);
        BookTypeHolder.Defaults.setPosition(position);
        ListenPlayActivity.startWithPid(activity, bookId, pid);
    }

    public static void openPlayPage(Activity activity, int bookId, String bookName, String url) {
        startPlay(activity, bookId, bookName, url);
    }

    /** Opens the play page of the book last played, as it is; nothing before the first play. */
    public static void launch(Activity activity) {
        int bookId = BookTypeHolder.Defaults.getBookId();
        if (bookId != 0) {
            ListenPlayActivity.start(activity, bookId);
        }
    }

    /**
     * Opens the server book in the reader (funId 4009) where its record was left, else at chapter;
     * a book read for the first time gets a record off the shelf to keep its progress.
     */
    public static void openBook(Activity activity, int bookId, String bookName, int funId, int chapter) {
        BookRecord record = BookRecordManager.getInstance().getRecord(bookId);
        long recordId = record != null ? record.id
                : BookRecordManager.getInstance().addRecord(bookId, bookName, AppConfig.getCurrentAccount(), BookRecord.TYPE_ONLINE_READ);
        if (record != null && record.menuId > 0) {
            chapter = record.menuId;
        }
        BookReadActivity.start(activity, BookReadActivity.buildOnlineReadUrl(funId, bookId, recordId, bookName, chapter,
                record != null ? record.position : 0, -1));
    }

    /**
     * Puts the server book on the shelf (an audio book when it is known as one) and has the shelf
     * reload and send itself to the server.
     */
    public static void addToShelf(Activity activity, int bookId, String bookName) {
        int type = ListenBookRepository.getInstance().getBook(bookId) != null
                ? BookRecord.TYPE_LISTEN : BookRecord.TYPE_ONLINE;
        BookRecordManager.getInstance().addRecord(bookId, bookName, AppConfig.getCurrentAccount(), type);
        BookShelfManager.getInstance().setModified(true);
        BookShelfManager.getInstance().refresh(true);
    }
}
