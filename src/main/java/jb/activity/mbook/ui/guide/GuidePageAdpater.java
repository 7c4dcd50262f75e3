/*
 * Pages a fixed list of prebuilt views through a ViewPager. instantiateItem adds the view at the
 * given position to the container and returns that view as the page key, which isViewFromObject
 * matches by identity. destroyItem removes the view again. Without a list, the count is zero.
 */
package jb.activity.mbook.ui.guide;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class GuidePageAdpater extends PagerAdapter {


    private List<View> pages;

    public GuidePageAdpater() {
    }

    public GuidePageAdpater(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public void destroyItem( ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position));
    }

    @Override
    public Object instantiateItem( ViewGroup container, int position) {
        container.addView(pages.get(position), 0);
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public boolean isViewFromObject( View arg0,  Object arg1) {
        return arg0 == arg1;
    }


}
