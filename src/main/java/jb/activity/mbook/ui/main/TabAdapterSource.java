package jb.activity.mbook.ui.main;

import androidx.fragment.app.Fragment;

/**
 * What TabPagerAdapter needs to know of the tabs: how many there are, the page of each and the
 * tag it is kept under in the fragment manager.
 */
public interface TabAdapterSource {

    Fragment getFragment(int index);

    int getCount();

    String getFragmentTag(int pos);
}
