/*
 * A RecyclerView decoration that draws the theme's list divider as grid lines and reserves room
 * for it beside each item. onDraw loads the drawable on first use and reads the span count from
 * the layout manager. It then paints a strip under each attached child, plus one along the top for
 * the first spanCount children, and a strip to the right of each child. getItemOffsets uses
 * isLastRow and isLastColumn on the adapter position to decide which of the right and bottom gaps
 * an item gets.
 */
package jb.activity.mbook.ui.feed;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * The theme attribute that initDivider reads once to get the divider drawable.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable divider;

    /**
     * Set in onDraw and read by both draw passes. It is -1 when the layout manager is neither grid
     * type.
     */
    private int spanCount;


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // This has to run first, because both draw passes dereference divider.
        initDivider(parent);
        spanCount = getSpanCount2(parent);
        drawVertical(c, parent);
        drawHorizontal(c, parent);
    }

    private int getSpanCount2(RecyclerView parent) {
        // Stays -1 for any other layout manager, including none, since instanceof is false for
        // null.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    private void initDivider(RecyclerView parent) {
        if (divider == null) {
            final TypedArray a = parent.getContext().obtainStyledAttributes(ATTRS);
            divider = a.getDrawable(0);
            a.recycle();
        }
    }

    /**
     * Despite its name, this draws horizontal strips. Each strip runs from the child's left margin
     * to one divider width past its right margin, so it also covers the crossing with the vertical
     * strip.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin + divider.getIntrinsicWidth();
            // With spanCount 3, children 0 to 2 give i / 3 == 0. They get an extra strip at y = 0
            // along the top edge as well as the usual strip below them.
            if (i / spanCount == 0) {
                int bottom = 0 + divider.getIntrinsicHeight();
                //第一排
                divider.setBounds(left, 0, right, bottom);
                divider.draw(c);

                int top = child.getBottom() + params.bottomMargin;
                bottom = top + divider.getIntrinsicHeight();
                //其余行
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);

            } else {

                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();
                //其余行
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);

            }
        }
    }

    /**
     * Draws a vertical strip right of each attached child across its full height including
     * margins. Both branches compute the same bounds.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            if (i % spanCount == 0) {
                final int left = child.getRight() + params.rightMargin;
                final int right = left + divider.getIntrinsicWidth();
                //第一列
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            } else {
                final int left = child.getRight() + params.rightMargin;
                final int right = left + divider.getIntrinsicWidth();
                //其它列
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    /**
     * Tests whether adapter position pos ends a row of columns. For grids and vertical staggered
     * grids, spanCount 3 makes positions 2, 5 and 8 last. For horizontal staggered grids,
     * childCount 10 with spanCount 3 is cut to 9, so positions 9 and up count as last.
     */
    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount,
                                 int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if ((pos + 1) % spanCount == 0) {// 如果是最后一列，则不需要绘制右边
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {// 如果是最后一列，则不需要绘制右边
                    return true;
                }
            } else {
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount)// 如果是最后一列，则不需要绘制右边
                    return true;
            }
        }
        return false;
    }


    /**
     * Works like isLastColumn with the orientations swapped, and returns false for every
     * GridLayoutManager position. In a vertical staggered grid with 10 items and spanCount 3,
     * positions 9 and up are last; in a horizontal one, positions 2, 5 and 8 are.
     */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount,
                              int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                childCount = childCount - childCount % spanCount;
                // 如果是最后一行，则不需要绘制底部
                if (pos >= childCount)
                    return true;
            } else {
                // 如果是最后一行，则不需要绘制底部
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * This position-based overload reads the adapter's item count, so an adapter must be attached.
     * The last-row test is checked first, so an item that is both last row and last column gets
     * only the right gap.
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        initDivider(parent);
        int spanCount = getSpanCount2(parent);
        int childCount = parent.getAdapter().getItemCount();
        if (isLastRow(parent, itemPosition, spanCount, childCount)) {
            ///设置右边距
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        } else if (isLastColumn(parent, itemPosition, spanCount, childCount)) {
            ///设置底部边距
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            // Ordinary items reserve one divider width on the right and one divider height below.
            outRect.set(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
        }
    }
}
