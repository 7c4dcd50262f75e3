/*
 * Fades the pages of a ViewPager that lie within one page of centre, dropping alpha to 0.5, and
 * gives each of them a fixed 15px left padding.
 */
package jb.activity.mbook.ui.widget;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
	@Override
	@SuppressLint("NewApi")
	public void transformPage(View view, float position) {
		float MIN_SCALE = 0.8f;
		float MIN_ALPHA = 0.5f;

		if (position >= -1 && position<=1){
			float scaleFactor = MIN_SCALE;
			float vMargin = view.getHeight() * (1 - scaleFactor) / 2;
			float hMargin = view.getWidth() * (1 - scaleFactor) / 2;
			if (position < 0) {
				scaleFactor = Math.max(MIN_SCALE, 1 + position);
			}else {
				scaleFactor = Math.max(MIN_SCALE, 1 - position);
			}
			// Maps scale 0.8–1 to alpha 0.5–1, e.g. position 0.1 gives scale 0.9 and alpha 0.75,
			// while position 0.5 gives scale 0.8 and alpha 0.5.
			float result=(scaleFactor - MIN_SCALE) / (1 - MIN_SCALE)
					* (1 - MIN_ALPHA) + MIN_ALPHA;

			view.setPadding(15,0,0,0);
			view.setAlpha(result);

		}

	}
}
