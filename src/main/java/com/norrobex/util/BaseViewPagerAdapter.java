/*
 * Pages through a fixed list of prebuilt views. Each view is added to the container when its
 * position is instantiated and removed when destroyed, and the view itself is returned as the page
 * key, which isViewFromObject matches by identity.
 */
package com.norrobex.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class BaseViewPagerAdapter extends PagerAdapter {
	private List<View> pageViews;

	/**
	 * Leaves the list null, so getCount returns 0 and the pager shows no pages.
	 */
	public BaseViewPagerAdapter() {
	}

	public BaseViewPagerAdapter(List<View> pageViews) {
		this.pageViews = pageViews;
	}

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pageViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so a list entry must not already be attached elsewhere
        // when its position is instantiated.
        container.addView(pageViews.get(position));

        return pageViews.get(position);
    }

	@Override
	public int getCount() {
		return pageViews == null ? 0 : pageViews.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return (arg0 == arg1);
	}

}
