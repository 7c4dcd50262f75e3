package jb.activity.mbook.bean.user;

import java.util.List;

/**
 * A page of the gift record (getGiftRecord): the count of all records and this page's.
 */
public class UserGiftRecordList {
    public int total;
    public List<Item> list;

    public static class Item {
        public String title;
        public String coins;
        public String time;
    }
}
