/*
 * Pager adapter that serves a fixed list of fragments by index, so the list order is the page
 * order.
 */
package jb.activity.mbook.business.bookimport.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ScanTypePageAdapter extends FragmentPagerAdapter {
    /**
     * getCount and getItem read this list directly, so the constructor must receive a non-null
     * list.
     */
    private ArrayList<Fragment> fragments = null;

    public ScanTypePageAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
