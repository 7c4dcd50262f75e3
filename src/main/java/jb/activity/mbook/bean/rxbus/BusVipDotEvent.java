package jb.activity.mbook.bean.rxbus;

/**
 * Whether the VIP red dot shows.
 */
public class BusVipDotEvent {
    public boolean show;

    public BusVipDotEvent(boolean show) {
        this.show = show;
    }
}
