/*
 * Draws the ViewPager page in the centre at full size while its neighbours shrink and slide toward
 * it. Each call first converts the pager's left padding into a fraction of its content width and
 * subtracts that from position, so the page centred between the paddings reads as position 0.
 * Pages one or more steps away sit at minScale with a fixed offset. Pages in between get a scale
 * and offset interpolated along that path.
 */
package jb.activity.mbook.ui.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CoverTransformer implements ViewPager.PageTransformer {

    private float pageWidth;
    private float maxOffset;
    private int sideOffset;
    private float maxScale;
    private float minScale;
    private float paddingRatio;
    private ViewPager viewPager;

    public CoverTransformer(ViewPager viewPager, float maxScale, float minScale, int sideOffset) {
        this.viewPager = viewPager;
        this.maxScale = maxScale;
        this.minScale = minScale;
        this.sideOffset = sideOffset;
    }

    @Override
    public void transformPage(View page, float position) {
        // The ratio is cached once it is non-zero. For example, 100 px left padding in a 1000 px
        // content width gives 0.1.
        if (paddingRatio == 0) {
            int paddingLeft = viewPager.getPaddingLeft();
            int paddingRight = viewPager.getPaddingRight();
            int measuredWidth = viewPager.getMeasuredWidth() - paddingLeft - paddingRight;
            paddingRatio = paddingLeft / (float) measuredWidth;
        }
        position = position - paddingRatio;
        if (pageWidth == 0) {
            pageWidth = page.getWidth();
            // maxOffset is half the width the page loses at both scales. With pageWidth 1000,
            // maxScale 1 and minScale 0.8, that is 1000 * 0.2 / 2 = 100 px.
            maxOffset = pageWidth * (2 - maxScale - minScale) / 2;
        }

        if (position <= -1) {
            page.setTranslationX(maxOffset + sideOffset);
            page.setScaleX(minScale);
            page.setScaleY(minScale);
        } else if (position <= 1) {
            // Falls from 1 at the centre to 0 at ±1. At position 0.5 with scales 1 and 0.8, scale
            // = 0.2 * 0.5 = 0.1, so the page is drawn at 0.9.
            float scaleFactor = Math.abs(1 - Math.abs(position));
            float scale = (maxScale - minScale) * scaleFactor;
            float translateValue = -maxOffset * position;
            // Beyond half a step, sideOffset ramps in linearly and reaches its full value at ±1.
            // That matches the offsets of the out-of-range branches, so pages do not jump when
            // they cross ±1.
            if (position <= -0.5) {

                translateValue = translateValue + sideOffset * Math.abs(Math.abs(position) - 0.5f) / 0.5f;
            } else if (position <= 0.f) {

            } else if (position >= 0.5) {
                translateValue = translateValue - sideOffset * Math.abs(Math.abs(position) - 0.5f) / 0.5f;
            } else {

            }
            page.setTranslationX(translateValue);
            page.setScaleX(minScale + scale);
            page.setScaleY(minScale + scale);

        } else {
            page.setScaleX(minScale);
            page.setScaleY(minScale);
            page.setTranslationX(-maxOffset - sideOffset);
        }
    }
}
