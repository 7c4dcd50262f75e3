package jb.activity.mbook.bean;

/**
 * Recharge coupons about to expire: count of them and the tip to show.
 */
public class RechargeCouponBean {

    private String count;
    private String data;

    public String getCount() {
        return count;
    }

    public String getData() {
        return data;
    }
}
