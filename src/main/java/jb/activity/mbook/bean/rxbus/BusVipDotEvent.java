package jb.activity.mbook.bean.rxbus;

/**
 * Whether the VIP red dot shows.
 */
public class BusVipDotEvent {
    public BusVipDotEvent(boolean show) {
    }
}
