package jb.activity.mbook.bean.rxbus;

/**
 * The auto-renew switch changed; show is its new state.
 */
public class BusAutoEvent {
    public boolean show;

    public BusAutoEvent(boolean show) {
        this.show = show;
    }
}
