package jb.activity.mbook.bean.book;

/**
 * A related or recommended book as the detail and listen screens list it.
 */
public class GGSimpleBookInfo {

    private int bookId;
    private String bookName;
    private String author;
    private String imageSrc;

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getAuthor() {
        return author;
    }

    public String getImageSrc() {
        return imageSrc;
    }
}
