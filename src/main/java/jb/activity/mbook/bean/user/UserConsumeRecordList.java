package jb.activity.mbook.bean.user;

import java.util.List;

/**
 * A page of the consume record (getConsumeRecord): the count of all records and this page's.
 */
public class UserConsumeRecordList {
    public int total;
    public List<Item> list;

    public static class Item {
        public String bookname;
        /** the first chapter bought, and how many from it */
        public String pname;
        public int count;
        public String money;
        public String time;
    }
}
