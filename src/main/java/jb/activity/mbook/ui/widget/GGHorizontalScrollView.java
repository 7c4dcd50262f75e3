/*
 * A HorizontalScrollView that passes each scroll change to one optional listener.
 */
package jb.activity.mbook.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class GGHorizontalScrollView extends HorizontalScrollView {
	private ScrollListener scrollListener = null;

	public GGHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only one listener is kept; passing null detaches it.
	 */
	public void setScrollViewListener(ScrollListener scrollViewListener) {
		scrollListener = scrollViewListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		// The superclass runs first, so the view's scroll state is already updated when the
		// listener reads it.
		super.onScrollChanged(x, y, oldx, oldy);
		if (scrollListener != null) {
			scrollListener.onScrolled(this, x, y, oldx, oldy);
		}
	}

	public interface ScrollListener {
		void onScrolled(GGHorizontalScrollView scrollView, int x, int y, int oldx, int oldy);
	}
}
