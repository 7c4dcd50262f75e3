package com.norrobex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Pages side by side, one screen wide each. A horizontal drag moves them and, on release, snaps
 * to the nearest screen, or the next one after a fling; scrollToScreen does the same from code.
 * The scroll listener is told of each new screen, the position listener of every scroll position.
 */
public class HorizonScrollLayout extends ViewGroup {
	private static final int SNAP_DURATION = 300;

	private final Scroller scroller;
	private final int touchSlop;
	private final int minFlingVelocity;
	private VelocityTracker velocityTracker;
	private int curScreen;
	private boolean bounceScroll = true;
	private boolean dragging;
	private float lastX;
	private float downX;
	private float downY;
	private OnScrollListener scrollListener;
	private OnScrollPositionListener positionListener;

	public HorizonScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
	}

	/**
	 * false keeps a drag from pulling the first or last screen past the edge.
	 */
	public void setBounceScroll(boolean bounce) {
		bounceScroll = bounce;
	}

	public void setOnScrollListener(OnScrollListener listener) {
		scrollListener = listener;
	}

	public void setOnScrollPositionListenser(OnScrollPositionListener listener) {
		positionListener = listener;
	}

	public int getCurScreen() {
		return curScreen;
	}

	public void scrollToScreen(int screen) {
		screen = Math.max(0, Math.min(screen, getChildCount() - 1));
		int oldScreen = curScreen;
		curScreen = screen;
		int dx = screen * getWidth() - getScrollX();
		if (dx != 0) {
			scroller.startScroll(getScrollX(), 0, dx, 0, SNAP_DURATION);
			invalidate();
		}
		if (oldScreen != screen && scrollListener != null) {
			scrollListener.onScreenChanged(screen, oldScreen);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
		}
		if (changed && scroller.isFinished()) {
			scrollTo(curScreen * width, 0);
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (positionListener != null && getWidth() > 0) {
			positionListener.onScrollPosition((float) l / getWidth());
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = lastX = ev.getX();
				downY = ev.getY();
				dragging = !scroller.isFinished();
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = Math.abs(ev.getX() - downX);
				if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
					dragging = true;
					lastX = ev.getX();
				}
				break;
			default:
				break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				if (!scroller.isFinished()) {
					scroller.abortAnimation();
				}
				lastX = ev.getX();
				break;
			case MotionEvent.ACTION_MOVE:
				int target = getScrollX() + (int) (lastX - ev.getX());
				lastX = ev.getX();
				if (!bounceScroll) {
					target = Math.max(0, Math.min(target, (getChildCount() - 1) * getWidth()));
				}
				scrollTo(target, 0);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				velocityTracker.computeCurrentVelocity(1000);
				float velocity = velocityTracker.getXVelocity();
				if (velocity > minFlingVelocity) {
					scrollToScreen(curScreen - 1);
				} else if (velocity < -minFlingVelocity) {
					scrollToScreen(curScreen + 1);
				} else {
					scrollToScreen((getScrollX() + getWidth() / 2) / Math.max(getWidth(), 1));
				}
				velocityTracker.recycle();
				velocityTracker = null;
				dragging = false;
				break;
			default:
				break;
		}
		return true;
	}

	/**
	 * Told when a scroll settles on another screen: the new one and the one before it.
	 */
	public interface OnScrollListener {
		void onScreenChanged(int newScreen, int oldScreen);
	}

	/**
	 * Told of each scroll position, in screens: 1.5 is half way from screen 1 to screen 2.
	 */
	public interface OnScrollPositionListener {
		void onScrollPosition(float position);
	}

	public interface OnScrollEndListener {
		void onScrollEnd(int page, int scroll);
	}
}
