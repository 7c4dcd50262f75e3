/*
 * Adds drag-to-reorder on top of the header and footer grid. init installs a GridLongClickListener
 * as the superclass's long-click listener, a TouchGestureDetector, and a DragController whose
 * callback is a GridDragCallback and whose animation source and target feed a ReorderAnimator.
 * While dragging is true, touch events go to the gesture detector instead of normal dispatch. An
 * up or cancel that the detector does not consume ends the drag at that point. Once an animation
 * stops, dispatchDraw shows the item at dragPosition again and resets the controller and animator.
 */
package com.norrobex.view.draggridview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.norrobex.view.draggridview.util.TouchGestureDetector;
import com.norrobex.view.draggridview.widget.anim.ReorderAnimator;

import java.util.ArrayList;

public class SuperGridView extends HeaderFooterGridView {
	private TouchGestureDetector gestureDetector;
	DragController dragController;
	DragStateListener dragStateListener;
	DragListener dragListener;
	ReorderAnimator reorderAnimator;
	/**
	 * When false, dispatchTouchEvent falls straight through to normal dispatch.
	 */
	boolean dragEnabled = true;
	/**
	 * Set only by beginDragging and cleared on every down, up and cancel.
	 */
	boolean dragging;
	boolean animating;
	boolean longPressed;
	/**
	 * Adapter position of the dragged item, starting at -1.
	 */
	int dragPosition = -1;
	float downX;
	float downY;
	/**
	 * Positions canMoveTo rejects as drop targets.
	 */
	ArrayList excludedPositions;
	/**
	 * Kept here because the superclass's long-click slot holds the GridLongClickListener.
	 */
	AdapterView.OnItemLongClickListener userLongClickListener;

	public SuperGridView(Context context) {
		super(context);
		// Must exist before init runs.
		excludedPositions = new ArrayList();
		init(context);
	}

	public SuperGridView(Context context, AttributeSet attributeset) {
		super(context, attributeset);
		excludedPositions = new ArrayList();
		init(context);
	}

	public SuperGridView(Context context, AttributeSet attributeset, int i) {
		super(context, attributeset, i);
		excludedPositions = new ArrayList();
		init(context);
	}

	private void init(Context context) {
		gestureDetector = new TouchGestureDetector(context,
				new GridGestureListener(this));
		dragController = new DragController(context);
		dragController
				.setDragCallback(new GridDragCallback(this));
		super.setOnItemLongClickListener(new GridLongClickListener(
				this));
		reorderAnimator = new ReorderAnimator(this, dragController,
				dragController.getAnimationSource(), dragController.getAnimationTarget());
	}

	// Starts dragging the child at dragPosition from the given touch point.
	static void startDragAt(SuperGridView view, float x, float y) {
		// dragPosition is an adapter position, so subtracting the first visible position gives the
		// child index, e.g. position 12 with 8 first visible is child 4.
		view.dragController.setDragView(view.getChildAt(view.dragPosition - view.getFirstVisiblePosition()));
		view.dragController.startAt(x, y);
	}

	// A position accepts a dragged item if it is valid, not excluded and holds a normal item.
	static boolean canMoveTo(SuperGridView view, int position) {
		// contains autoboxes the int, so it matches Integer entries.
		return position != -1 && !view.excludedPositions.contains(position)
				&& view.getItemAt(position) == ItemType.NORMAL;
	}

	static void beginDragging(SuperGridView view) {
		view.dragging = true;
	}

	public final void setItemMoveListener(ItemMoveListener listener) {
		dragController.setItemMoveListener(listener);
	}

	public final void setDragListener(DragListener listener) {
		dragListener = listener;
	}

	public final void setDragEnabled(boolean dragEnabled) {
		this.dragEnabled = dragEnabled;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// After the reorder animation stops, the child at dragPosition is made visible (0 is
		// View.VISIBLE) and the controller and animator are reset before this frame is drawn.
		if (animating && !reorderAnimator.isRunning()) {
			animating = false;
			int firstPosition = getFirstVisiblePosition();
			View child = getChildAt(dragPosition - firstPosition);
			if (child != null)
				child.setVisibility(0);
			dragController.finishAnimation();
			reorderAnimator.reset();
		}
		super.dispatchDraw(canvas);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent motionevent) {
		if (!dragEnabled)
			return super.dispatchTouchEvent(motionevent);
		switch (motionevent.getAction()) {
		// 0 is ACTION_DOWN: a new gesture clears any drag and records the start point.
		case 0:
			dragging = false;
			downX = motionevent.getX();
			downY = motionevent.getY();
			break;

		// 1 and 3 are ACTION_UP and ACTION_CANCEL; the detector always sees the event first, and
		// clearing dragging afterwards sends the event on to normal dispatch.
		case 1:
		case 3:
			if (!gestureDetector.onTouchEvent(motionevent) && dragging)
				dragController.endDrag(motionevent.getX(), motionevent
						.getY());
			dragging = false;
			break;
		}
		// During a drag the grid's own dispatch is bypassed, so neither children nor the grid's
		// touch handling see these events.
		if (dragging)
			return gestureDetector.onTouchEvent(motionevent);
		else
			return super.dispatchTouchEvent(motionevent);
	}

	public final void cancelDrag() {
		dragController.cancelDrag();
	}

	public final boolean isLongPressed() {
		return longPressed;
	}

	public final void startDrag() {
		dragController.startDrag();
	}

	public final void dropItem() {
		dragController.dropItem();
	}

	public final void resetDrag() {
		dragController.resetDrag();
	}

	@Override
	protected void onMeasure(int i, int j) {
		super.onMeasure(i, j);
		// Gives the controller the measured size and this view's position within its parent.
		dragController.setBounds(getMeasuredWidth(), getMeasuredHeight(), getLeft(),
				getTop());
	}

	@Override
	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener ls) {
		// Stored rather than passed on, so the GridLongClickListener set in init stays in place.
		userLongClickListener = ls;
	}

}
