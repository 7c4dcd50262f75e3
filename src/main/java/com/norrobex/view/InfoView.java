/*
 * Draws a centred status overlay for a loading state. setState stores the state and asks for a new
 * layout. During layout onLayout centres every child and, based on that state, shows only child 1
 * (the loading animation) for LOADING, only child 0 for the failure and empty states, or hides
 * itself and all children for GONE. onMeasure sizes the view to the largest child plus padding.
 */
package com.norrobex.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import jb.activity.mbook.R;

public class InfoView extends ViewGroup implements
		View.OnClickListener {

	private LoadState state;

	private ActionListener listener;

	public InfoView(Context context) {
		this(context, null);
	}

	public InfoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public InfoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.state = LoadState.GONE;
		LayoutInflater.from(context).inflate(R.layout.merge_utils_infoview,
				this, true);
		this.setOnClickListener(this);
	}

	/**
	 * Makes the view visible if needed, then shows only the child at idx and sets every other
	 * child to GONE.
	 */
	private void showChildAt(int idx) {
		if (this.getVisibility() == GONE) {
			this.setVisibility(VISIBLE);
		}
		final int childCount = getChildCount();
		for (int i = 0; i < childCount; ++i) {
			final View child = getChildAt(i);
			if (i == idx) {
				child.setVisibility(VISIBLE);
			} else {
				child.setVisibility(GONE);
			}
		}
	}

	public final void setState(LoadState state) {
		this.state = state;
		// Visibility changes for the children are left to onLayout; this only makes sure a
		// non-GONE state gets laid out.
		if (state != LoadState.GONE && this.getVisibility() == GONE) {
			this.setVisibility(VISIBLE);
		}
		this.requestLayout();
	}
	
	/**
	 * Requires child 1, when it is an ImageView, to hold an AnimationDrawable; otherwise the cast
	 * fails.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		
		//开始动画帧
		View v = getChildAt(1);
		if( v instanceof ImageView ){
			ImageView iv = (ImageView) v;
			AnimationDrawable ad=(AnimationDrawable)iv.getDrawable();
			ad.start();
		}
	}

	@Override
	public void onClick(View v) {
		if (this.listener != null) {
			switch (this.state) {
			case LOADING:
				break;
			case NETFAILURE:
				break;
			case ERROR:

				break;
			case NODATA:
				break;
			case GONE:
				break;
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int childCount = this.getChildCount();
		// Every child is centred in the padded area. Example: width 200 with padding 10 left and
		// 30 right gives x = 80 + 10 = 90, so a child 40 wide spans 70 to 110.
		final float padding_x = (getWidth() - getPaddingLeft() - getPaddingRight())
				* 0.5f;
		final float x = padding_x + getPaddingLeft();
		final float padding_y = (getHeight() - getPaddingTop() - getPaddingBottom())
				* 0.5f;
		final float y = padding_y + getPaddingTop();
		for (int i = 0; i < childCount; ++i) {
			final View child = getChildAt(i);
			final int childLeft = (int) (x - child.getMeasuredWidth() * 0.5f);
			final int childTop = (int) (y - child.getMeasuredHeight() * 0.5f);
			final int childRight = (int) (x + child.getMeasuredWidth() * 0.5f);
			final int childBotton = (int) (y + child.getMeasuredHeight() * 0.5f);
			child.layout(childLeft, childTop, childRight, childBotton);
		}
		// Picking visible children during layout makes a state change from setState take effect on
		// the next layout pass.
		switch (state) {
		case LOADING:
			showChildAt(1);
			break;
		case NETFAILURE:
			showChildAt(0);
			break;
		case ERROR:
			showChildAt(0);
			break;
		case NODATA:
			showChildAt(0);
			break;
		case GONE:
			final int count = getChildCount();
			for (int i = 0; i < count; ++i) {
				getChildAt(i).setVisibility(GONE);
			}
			setVisibility(GONE);
			break;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Children are measured against the size minus padding, keeping the incoming modes.
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		final int heightMode = MeasureSpec
				.getMode(heightMeasureSpec);
		final int heightSize = MeasureSpec
				.getSize(heightMeasureSpec);
		int maxWidth = -1;
		int maxHeight = -1;
		final int paddingWidth = widthSize - getPaddingLeft()
				- getPaddingRight();
		final int paddingHeight = heightSize - getPaddingTop()
				- getPaddingBottom();
		final int paddingWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
				paddingWidth, widthMode);
		final int paddingHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
				paddingHeight, heightMode);
		this.measureChildren(paddingWidthMeasureSpec, paddingHeightMeasureSpec);
		for (int i = 0; i < getChildCount(); ++i) {
			View v = getChildAt(i);
			if (v.getMeasuredWidth() > maxWidth) {
				maxWidth = v.getMeasuredWidth();
			}
			if (v.getMeasuredHeight() > maxHeight) {
				maxHeight = v.getMeasuredHeight();
			}
		}
		// Largest child plus padding, raised to the default size when that is larger. For example,
		// children 100×40 and 60×60 with 10 padding on each side give 120×80 before that
		// comparison.
		int measureWidth = maxWidth + getPaddingLeft() + getPaddingRight();
		int measureHeight = maxHeight + getPaddingTop() + getPaddingBottom();
		measureWidth = (measureWidth <= getDefaultSize(
				getSuggestedMinimumWidth(), widthMeasureSpec) ? getDefaultSize(
				getSuggestedMinimumWidth(), widthMeasureSpec) : measureWidth);
		measureHeight = (measureHeight <= getDefaultSize(
				getSuggestedMinimumHeight(), heightMeasureSpec) ? getDefaultSize(
				getSuggestedMinimumHeight(), heightMeasureSpec) : measureHeight);
		this.setMeasuredDimension(measureWidth, measureHeight);
	}

	public enum LoadState {
		LOADING, NETFAILURE, ERROR, NODATA, GONE
	}

	public interface ActionListener {
	}
	
}
