package com.norrobex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * A titled list: a top bar with a back button over a list, and an empty notice shown in the list's
 * place by showEmpty. Subclasses fill the list and handle the back button in onClick.
 */
public class TitleListView extends LinearLayout implements View.OnClickListener {
	protected TitleTopView topView;
	protected ListView listView;
	protected NotRecordView emptyView;

	public TitleListView(Context context, AttributeSet attrs, boolean showTopView) {
		super(context, attrs);
		setOrientation(VERTICAL);
		topView = new TitleTopView(context);
		topView.setVisibility(showTopView ? View.VISIBLE : View.GONE);
		topView.getBackView().setOnClickListener(this);
		addView(topView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		listView = new ListView(context);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		emptyView = new NotRecordView(context, null);
		emptyView.setVisibility(View.GONE);
		addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	public void showContent() {
		listView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
	}

	public void showEmpty() {
		listView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
	}
}
