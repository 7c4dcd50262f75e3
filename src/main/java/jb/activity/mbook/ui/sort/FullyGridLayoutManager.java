/*
 * Grid layout manager that sizes its RecyclerView to its content by measuring the items itself.
 * onMeasure passes every item through measureItem, which takes the item view from the recycler,
 * measures it with margins into a shared two-slot cache and recycles it. The cached sizes are
 * summed per row or column. An EXACTLY spec overrides the computed size in that direction. The
 * result is stored in the measuredWidth and measuredHeight fields and set as the measured size.
 */
package jb.activity.mbook.ui.sort;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FullyGridLayoutManager extends GridLayoutManager {
    private int measuredWidth = 0;
    private int measuredHeight = 0;
    /**
     * Slot 0 holds the width and slot 1 the height of the last measured item, margins included. It
     * is shared across items and passes.
     */
    private int[] measureCache = new int[2];

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }


    public void setMeasuredWidth(int measuredWidth) {
        this.measuredWidth = measuredWidth;
    }

    public void setMeasuredHeight(int measuredHeight) {
        this.measuredHeight = measuredHeight;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        // Reset on each pass so sums from an earlier measure are not carried over.
        measuredWidth = 0;
        measuredHeight = 0;

        int count = getItemCount();
        int span = getSpanCount();
        for (int i = 0; i < count; i++) {
            // measureItem fetches the view for position i, so each row or column adds the size of
            // its own first item.
            measureItem(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), measureCache);
            if (getOrientation() == RecyclerView.HORIZONTAL) {
                // Horizontal: width adds the first item of each column, and height is item 0's.
                // Example with span 2 and 5 items of 100x80: i=0, 2 and 4 give width 300, and
                // height is 80.
                if (i % span == 0) {
                    measuredWidth = measuredWidth + measureCache[0];
                }
                if (i == 0) {
                    measuredHeight = measureCache[1];
                }
            } else {
                // Vertical: height adds the first item of each row, and width adds the first row's
                // items. Example with span 3 and 7 items of 100x80: rows at 0, 3 and 6 give height
                // 240, and items 0 to 2 give width 300.
                if (i % span == 0) {
                    measuredHeight = measuredHeight + measureCache[1];
                }
                if (i < span) {
                    measuredWidth = measuredWidth + measureCache[0];
                }
            }
        }
        // Only the top and bottom padding are added; the width is the item sum alone.
        measuredHeight = measuredHeight + getPaddingBottom() + getPaddingTop();

        if (widthMode == View.MeasureSpec.EXACTLY) {
            measuredWidth = widthSize;
        }

        if (heightMode == View.MeasureSpec.EXACTLY) {
            measuredHeight = heightSize;
        }

        setMeasuredHeight(measuredHeight);
        setMeasuredWidth(measuredWidth);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    private void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
        // Positions past the item count leave the cache unchanged.
        if (position >= getItemCount()) return;
        try {
            View itemView = recycler.getViewForPosition(position);
            if (itemView != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                        getPaddingLeft() + getPaddingRight(), p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                        getPaddingTop() + getPaddingBottom(), p.height);
                itemView.measure(childWidthSpec, childHeightSpec);
                measuredDimension[0] = itemView.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                // The manager's top and bottom padding is added once in onMeasure.
                measuredDimension[1] = itemView.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                // The view goes back to the recycler so the layout pass can reuse it.
                recycler.recycleView(itemView);
            }
        } catch (Exception e) {
        }
    }
}
