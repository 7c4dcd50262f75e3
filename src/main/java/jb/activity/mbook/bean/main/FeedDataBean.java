package jb.activity.mbook.bean.main;

import java.util.List;

import jb.activity.mbook.bean.book.GGFullBookInfo;

/**
 * One block of a feed page. blockId picks the holder (see FeedAdapter); banner, tab, text and tag
 * blocks fill detailData, book list blocks fill bookData.
 */
public class FeedDataBean {

    private String blockId;
    private String name;
    private String subName;
    private int sort;
    private List<DetailDataBean> detailData;
    private List<GGFullBookInfo> bookData;

    public String getBlockId() {
        return blockId;
    }

    public String getName() {
        return name;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public int getSort() {
        return sort;
    }

    public List<DetailDataBean> getDetailData() {
        return detailData;
    }

    public List<GGFullBookInfo> getBookData() {
        return bookData;
    }

    /**
     * One entry of a block: a picture, a tab, a line of text or a tag, with where a click leads.
     */
    public static class DetailDataBean {
        private String name;
        private String title;
        private String subtitle;
        private String text;
        private String msg;
        private String imageUrl;
        private RedirectDataBean redirectData;

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getText() {
            return text;
        }

        public String getMsg() {
            return msg;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public RedirectDataBean getRedirectData() {
            return redirectData;
        }
    }

    /**
     * Click target: type is the RedirectHelper link type, content its argument (a book id, a
     * topic id or a url).
     */
    public static class RedirectDataBean {
        private int type;
        private String content;

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }
    }
}
