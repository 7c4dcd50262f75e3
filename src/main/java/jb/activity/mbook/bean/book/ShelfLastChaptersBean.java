package jb.activity.mbook.bean.book;

/**
 * Newest chapter of a shelf book (getLatestChapters): the chapter count and the cover. A book the
 * server no longer lists is left out of the answer.
 */
public class ShelfLastChaptersBean {

    private int bookid;
    private int total;
    private String imgsrc;

    public int getBookid() {
        return bookid;
    }

    public int getTotal() {
        return total;
    }

    public String getImgsrc() {
        return imgsrc;
    }
}
