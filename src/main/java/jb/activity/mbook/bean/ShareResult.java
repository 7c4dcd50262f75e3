package jb.activity.mbook.bean;

/**
 * Outcome of a share, posted to the ad wall.
 */
public class ShareResult {

    private final boolean success;

    public ShareResult(boolean success) {
        this.success = success;
    }
}
