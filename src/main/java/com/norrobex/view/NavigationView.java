package com.norrobex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import jb.activity.mbook.R;

/**
 * Row of equal-width tabs with a line under the current one. A tapped tab becomes current and is
 * reported to the tab listener; as a scroll position listener the line follows a pager's scroll.
 */
public class NavigationView extends LinearLayout implements HorizonScrollLayout.OnScrollPositionListener {
	private OnTabClickListener tabClickListener;
	private int currentTab;
	private float position;
	private int textColor;
	private int selectedTextColor;
	private final Paint indicatorPaint = new Paint();
	private final int indicatorHeight;

	public NavigationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		indicatorHeight = (int) (2 * context.getResources().getDisplayMetrics().density);
		textColor = context.getResources().getColor(R.color.skin_tab_text);
		selectedTextColor = context.getResources().getColor(R.color.skin_tab_text_selected);
		indicatorPaint.setColor(selectedTextColor);
	}

	public void setOnTabClickListenser(OnTabClickListener listener) {
		tabClickListener = listener;
	}

	/**
	 * One tab per title, the first one current.
	 */
	public void setTitles(List<String> titles) {
		removeAllViews();
		int padding = (int) (10 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < titles.size(); i++) {
			final int index = i;
			TextView tab = new TextView(getContext());
			tab.setText(titles.get(i));
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			tab.setPadding(0, padding, 0, padding);
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setCurrentTab(index);
					if (tabClickListener != null) {
						tabClickListener.onTabClick(index, v);
					}
				}
			});
			addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		setCurrentTab(0);
	}

	public void setCurrentTab(int tab) {
		currentTab = tab;
		position = tab;
		updateTabs();
	}

	public void setSkinColors(int textColor, int selectedTextColor, int indicatorColor, int backgroundColor) {
		this.textColor = textColor;
		this.selectedTextColor = selectedTextColor;
		indicatorPaint.setColor(indicatorColor);
		setBackgroundColor(backgroundColor);
		updateTabs();
	}

	@Override
	public void onScrollPosition(float position) {
		this.position = position;
		currentTab = Math.round(position);
		updateTabs();
	}

	private void updateTabs() {
		for (int i = 0; i < getChildCount(); i++) {
			((TextView) getChildAt(i)).setTextColor(i == currentTab ? selectedTextColor : textColor);
		}
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (getChildCount() == 0) {
			return;
		}
		float tabWidth = (float) getWidth() / getChildCount();
		float left = position * tabWidth + tabWidth / 4;
		canvas.drawRect(left, getHeight() - indicatorHeight, left + tabWidth / 2, getHeight(), indicatorPaint);
	}

	public interface OnTabClickListener {
		void onTabClick(int position, View view);
	}
}
