package jb.activity.mbook.data;

import jb.activity.mbook.NorroBexApplication;
import jb.activity.mbook.bean.ListenBookInfo;
import jb.activity.mbook.greendao.ListenBookInfoDao;

/**
 * The audio books the device knows (the table of ListenBookInfoDao), by book id: their details and
 * the episode last played, with the position in it.
 */
public class ListenBookRepository {
    private static ListenBookRepository instance;

    public static synchronized ListenBookRepository getInstance() {
        if (instance == null) {
            instance = new ListenBookRepository();
        }
        return instance;
    }

    private ListenBookInfoDao dao() {
        return NorroBexApplication.getDaoSession().getListenBookInfoDao();
    }

    /** The book with this id, or null. */
    public ListenBookInfo getBook(long bookId) {
        return dao().load(bookId);
    }

    public ListenBookInfo getBookInfo(long bookId) {
        return getBook(bookId);
    }

    public ListenBookInfo find(int bookId) {
        return getBook(bookId);
    }

    /** Stores the book under its id, replacing what was kept for it. */
    public void saveBook(ListenBookInfo book) {
        dao().insertOrReplace(book);
    }

    public void saveBookInfo(ListenBookInfo book) {
        saveBook(book);
    }

    public void insert(ListenBookInfo book) {
        saveBook(book);
    }

    public void updateBook(ListenBookInfo book) {
        saveBook(book);
    }
}
