package jb.activity.mbook.bean.book;

/**
 * A book of the free list (and a sign-in recommendation); type is its category id.
 */
public class SimpleBookInfo {

    private String bookid;
    private String bookname;
    private String author;
    private String imgsrc;
    private String detail;
    private int type;

    public String getBookid() {
        return bookid;
    }

    public String getBookname() {
        return bookname;
    }

    public String getAuthor() {
        return author;
    }

    public String getImgsrc() {
        return imgsrc;
    }

    public String getDetail() {
        return detail;
    }

    public int getType() {
        return type;
    }
}
