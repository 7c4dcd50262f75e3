/*
 * A ViewPager whose onTouchEvent consumes every touch without calling the superclass, so user
 * drags never page it. Pages can still change through code, such as setCurrentItem.
 */
package jb.activity.mbook.ui.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class GuidePageManager extends ViewPager {

    private Context context;

    public GuidePageManager(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        init();
    }

    private void init() {
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return true;
    }
}
