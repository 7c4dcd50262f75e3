package jb.activity.mbook.bean.book;

/**
 * A recommended book in a three-column row. Two entries are equal when their book ids are.
 */
public class SimpleBookInfo1 {

    private long bookId;
    private String bookName;
    private String author;
    private String imageSrc;

    public long getBookId() {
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

    @Override
    public boolean equals(Object o) {
        return o instanceof SimpleBookInfo1 && ((SimpleBookInfo1) o).bookId == bookId;
    }

    @Override
    public int hashCode() {
        return (int) (bookId ^ (bookId >>> 32));
    }
}
