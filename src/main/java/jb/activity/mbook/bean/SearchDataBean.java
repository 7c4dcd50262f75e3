package jb.activity.mbook.bean;

import java.util.List;

/**
 * One page of search results: count is the number of matches, list the books on this page.
 */
public class SearchDataBean {

    private int count;
    private List<SearchData> list;

    public int getCount() {
        return count;
    }

    public List<SearchData> getList() {
        return list;
    }

    public static class SearchData {
        private String bookid;
        private String bookname;
        private String authorname;
        private String detail;
        private String image;
        private int ftype;
        private String ftypename;
        private String wordsum;
        private int isvideo;
        private String anchor_name;

        public String getBookid() {
            return bookid;
        }

        public String getBookname() {
            return bookname;
        }

        public String getAuthorname() {
            return authorname;
        }

        public String getDetail() {
            return detail;
        }

        public String getImage() {
            return image;
        }

        public int getFtype() {
            return ftype;
        }

        public String getFtypename() {
            return ftypename;
        }

        public String getWordsum() {
            return wordsum;
        }

        public int getIsvideo() {
            return isvideo;
        }

        public String getAnchor_name() {
            return anchor_name;
        }
    }
}
