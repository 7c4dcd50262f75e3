package jb.activity.mbook.ui.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Shows one tab page at a time in a container: a page is added the first time it is chosen and
 * afterwards only shown or hidden, so each keeps its state while another tab is up.
 */
public class TabPagerAdapter {

    private final FragmentManager fragmentManager;
    private final TabAdapterSource source;
    private final int containerId;
    /** The tab shown now; -1 before the first switch. */
    private int currentIndex = -1;

    public TabPagerAdapter(FragmentManager fragmentManager, TabAdapterSource source, int containerId) {
        this.fragmentManager = fragmentManager;
        this.source = source;
        this.containerId = containerId;
    }

    /**
     * The tab taken as shown before any switch; its page is hidden by the first switch to another
     * tab.
     */
    public void setStartIndex(int index) {
        currentIndex = index;
    }

    /**
     * After a re-creation the fragment manager has put the pages back under their tags: they are
     * hidden, so that the next switch shows only the chosen one.
     */
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < source.getCount(); i++) {
            Fragment restored = fragmentManager.findFragmentByTag(source.getFragmentTag(i));
            if (restored != null) {
                transaction.hide(restored);
            }
        }
        transaction.commitNowAllowingStateLoss();
    }

    public void switchTo(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < source.getCount(); i++) {
            Fragment fragment = source.getFragment(i);
            if (i == index) {
                if (fragment.isAdded()) {
                    transaction.show(fragment);
                } else {
                    transaction.add(containerId, fragment, source.getFragmentTag(i));
                }
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        // Done at once, so the page is in place when the tab listener asks for it.
        transaction.commitNowAllowingStateLoss();
        currentIndex = index;
    }

    public Fragment getCurrentFragment() {
        return currentIndex < 0 ? null : source.getFragment(currentIndex);
    }
}
