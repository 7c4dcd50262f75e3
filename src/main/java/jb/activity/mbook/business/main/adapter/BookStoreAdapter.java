/*
 * Feeds five fixed pages of the book store to a view pager: getItem maps each position to a new
 * fragment and getPageTitle reads from the supplied title list. As a GradientTabStrip adapter, it
 * returns null drawables, disabled tags and null tag text for every index.
 */
package jb.activity.mbook.business.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.GradientTabStrip;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import jb.activity.mbook.business.main.fragment.AccountFragment;
import jb.activity.mbook.business.main.fragment.ClassifyFragment;
import jb.activity.mbook.business.main.fragment.FreeFragment;
import jb.activity.mbook.business.main.fragment.RankingFragment;
import jb.activity.mbook.business.main.fragment.RecommendFragment;

public class BookStoreAdapter extends FragmentStatePagerAdapter implements GradientTabStrip.GradientTabAdapter{
    private List<String> titles;
    public BookStoreAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
    }
    @Override
    public Fragment getItem(int position) {
        // Position 0 and any position outside 1–4 both get a RecommendFragment. A fresh instance
        // is built on every call.
        Fragment fragment=null;
        switch (position){
            case 1:
                fragment = new FreeFragment();
                break;
            case 2:
                fragment = new ClassifyFragment();
                break;
            case 3:
                fragment = new RankingFragment();
                break;
            case 4:
                fragment = new AccountFragment();
                break;
            case 0:
            default:
                fragment = new RecommendFragment();
                break;
        }
        return fragment;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo wraps positions onto the list. With 3 titles, position 4 gives titles.get(1).
        // The list must not be empty, since % 0 throws ArithmeticException.
        return titles.get(position % titles.size());
    }
    @Override
    public int getCount() {
        // The count is fixed at 5 whatever the titles size is, which matches cases 0 to 4 in
        // getItem.
        return 5;
    }
    @Override
    public Drawable getSelectedDrawable(int i, Context context) {
        return null;
    }
    @Override
    public Drawable getNormalDrawable(int i, Context context) {
        return null;
    }
    @Override
    public boolean isTagEnable(int i) {
        return false;
    }
    @Override
    public String getTag(int i) {
        return null;
    }
}
