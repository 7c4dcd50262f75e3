package jb.activity.mbook.bean.book;

/**
 * A shelf banner (getShelfBanner): its title, picture and the page it opens.
 */
public class ShelfBannerBean {

    private String title;
    private String imgsrc;
    private String href;

    public String getTitle() {
        return title;
    }

    public String getImgsrc() {
        return imgsrc;
    }

    public String getHref() {
        return href;
    }
}
