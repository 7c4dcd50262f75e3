package jb.activity.mbook.bean.user;

import java.util.List;

/**
 * A page of the recharge record (getChargeRecord): the count of all records and this page's.
 */
public class UserRechargeRecordList {
    public int total;
    public List<Item> list;

    public static class Item {
        public String title;
        public String money;
        public String coins;
        public String time;
    }
}
