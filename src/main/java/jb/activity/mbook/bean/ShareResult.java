package jb.activity.mbook.bean;

/**
 * Outcome of a share, posted to the ad wall.
 */
public class ShareResult {

    public ShareResult(boolean success) {
    }
}
