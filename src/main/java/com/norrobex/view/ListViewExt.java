package com.norrobex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView that tells its edge listener when a scroll brings its last row into view
 * (onEdge(EDGE_BOTTOM)). A scroll listener set by the caller still gets every scroll event.
 */
public class ListViewExt extends ListView {
	public static final int EDGE_BOTTOM = 2;

	private OnEdgeListener edgeListener;
	private OnScrollListener scrollListener;
	private boolean atBottom;

	public ListViewExt(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollListener != null) {
					scrollListener.onScrollStateChanged(view, scrollState);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (scrollListener != null) {
					scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
				}
				boolean bottom = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
				// Told once each time the last row comes into view.
				if (bottom && !atBottom && edgeListener != null) {
					edgeListener.onEdge(EDGE_BOTTOM);
				}
				atBottom = bottom;
			}
		});
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}

	public void setOnEdgeListener(OnEdgeListener listener) {
		edgeListener = listener;
	}

	/**
	 * The bottom-load listener is the edge listener under another name.
	 */
	public void setBottomListener(OnEdgeListener listener) {
		setOnEdgeListener(listener);
	}

	public interface OnEdgeListener {
		void onEdge(int edge);
	}
}
