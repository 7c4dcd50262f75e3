package jb.activity.mbook.business.tab;

import jb.activity.mbook.ui.main.BaseFragmentActivity;

/**
 * Listeners of the main screen's tab bar.
 */
public class TabListeners {

    /** Told after a tab was chosen, with its index and its page. */
    public interface OnTabChangedListener {
        void onTabChanged(int tabIndex, BaseFragmentActivity fragment);
    }
}
