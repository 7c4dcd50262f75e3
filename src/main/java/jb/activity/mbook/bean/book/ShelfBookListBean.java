package jb.activity.mbook.bean.book;

import java.util.List;

/**
 * The shelf kept on the server for the user (getShelfInfo): a page of its books.
 */
public class ShelfBookListBean {

    private List<ShelfBook> list;

    public List<ShelfBook> getList() {
        return list;
    }

    public static class ShelfBook {
        private int bookid;
        private String bookname;
        private String imgsrc;
        private int isvideo;

        public int getBookid() {
            return bookid;
        }

        public String getBookname() {
            return bookname;
        }

        public String getImgsrc() {
            return imgsrc;
        }

        /** 1 for an audio book. */
        public int getIsvideo() {
            return isvideo;
        }
    }
}
