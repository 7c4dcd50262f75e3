package com.norrobex.search;

import android.content.Context;

import com.norrobex.view.ListViewBottom;
import com.norrobex.view.ListViewExt;

/**
 * Scrolling a result list to its last row taps its footer, which asks for the next page while it
 * offers "more" (ListViewBottom).
 */
public class BottomLoadListener implements ListViewExt.OnEdgeListener {
	private final ListViewBottom bottomView;

	public BottomLoadListener(Context context, ListViewBottom bottomView) {
		this.bottomView = bottomView;
	}

	@Override
	public void onEdge(int edge) {
		if (edge == ListViewExt.EDGE_BOTTOM && bottomView != null) {
			bottomView.onClick(bottomView);
		}
	}
}
