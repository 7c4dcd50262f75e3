/*
 * Serves a fixed list of fragments to a ViewPager, one page per list entry, where a null list
 * means no pages.
 */
package jb.activity.mbook.ui.feed;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class ReaderPagerAdpater extends FragmentStatePagerAdapter {

    public ReaderPagerAdpater(FragmentManager fm, List<Fragment> fragments) {
	super(fm);
	this.fragments = fragments;
    }

    private List<Fragment> fragments = null;

    @Override
    public Fragment getItem(int position) {
	// With a null or empty list no fragment is returned; otherwise the position indexes the list
	// directly.
	if (fragments == null || fragments.size() == 0) {
	    return null;
	}
	return fragments.get(position);
    }

    @Override
    public int getCount() {
	if (fragments == null) {
	    return 0;
	}
	return fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
	super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
	// Returning POSITION_NONE makes every notifyDataSetChanged drop and recreate all pages, so
	// changes to the fragment list appear on screen.
	return POSITION_NONE;
    }
}
