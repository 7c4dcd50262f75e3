package jb.activity.mbook.business.tab;

/**
 * The tab bar's listener under the name the main screen uses; it is TabListeners'.
 */
public class BaseTabAdapter {

    public interface OnTabChangedListener extends TabListeners.OnTabChangedListener {
    }
}
