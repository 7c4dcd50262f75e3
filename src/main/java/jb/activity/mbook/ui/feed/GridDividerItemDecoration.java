/*
 * Spaces and outlines the cells of a grid RecyclerView. getItemOffsets derives each cell's insets
 * from the span count, a width based on the screen and dividerSize, and it can also resize the
 * item to a square column. onDraw paints a horizontal and a vertical bar after each visible child
 * when paint is set. spanCount and context are written in getItemOffsets and computeItemSize and
 * then read by computeColumnWidth, so that method relies on them being set first.
 */
package jb.activity.mbook.ui.feed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Paint paint;

    private Context context;

    private int dividerSize;//分割线的宽度
    private int topSpacing;
    private boolean skipBottomEdge;
    int spanCount;
    private boolean includeEdge;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, recyclerView, state);

        // The layout position is used, so the column is position % spanCount.
        int childAdapterPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

        // For layout managers other than grid or staggered, spanCount stays -1.
        spanCount = getSpanCount3(recyclerView);
        int childCount = recyclerView.getAdapter().getItemCount();
        int recyclerViewWidth = computeItemSize(view);

        int edgeSpacing = includeEdge ? dividerSize : 0;
        int columnWidth = recyclerViewWidth / spanCount;
        int spacing = (recyclerViewWidth - edgeSpacing * 2) / (spanCount - 1);
        // For example, with width 300, spanCount 3 and includeEdge false, columnWidth is 100 and
        // spacing is 150. Column 0 gets 0/100, column 1 gets 50/50 and column 2 gets 100/0.
        int columnStart = edgeSpacing + (spacing - columnWidth) * (childAdapterPosition % spanCount);
        int columnEnd = columnWidth - columnStart;

        // Only the first row gets top spacing, and only when topSpacing is positive.
        int top = (topSpacing > 0 && isFirstRow(recyclerView, childAdapterPosition, spanCount, childCount)) ? topSpacing : 0;
        // The last row gets no bottom inset unless skipBottomEdge is true; every other row gets
        // dividerSize.
        int bottom = (!skipBottomEdge && isLastRow(recyclerView, childAdapterPosition, spanCount, childCount)) ? 0 : dividerSize;

        outRect.set(columnStart, top, columnEnd, bottom);

    }

    /**
     * Returns the shorter display side minus item width times spanCount, so landscape and portrait
     * match. For example, 1080 - 300 * 3 = 180. A negative width or height, or a too-small
     * leftover in edge mode, first resizes the item to a square column.
     */
    private int computeItemSize(View view) {
        context = view.getContext();
        int itemWidth = view.getLayoutParams().width;
        int itemHeight = view.getLayoutParams().height;
        int widthPixels;
        if (context.getResources().getDisplayMetrics().widthPixels > context.getResources().getDisplayMetrics().heightPixels) {
            widthPixels = context.getResources().getDisplayMetrics().heightPixels;
        } else {
            widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        }
        int recyclerViewWidth = widthPixels - itemWidth * spanCount;
        if (itemWidth < 0 || itemHeight < 0
                || (includeEdge && recyclerViewWidth <= (spanCount - 1) * dividerSize)) {
            view.getLayoutParams().width = computeColumnWidth();
            view.getLayoutParams().height = computeColumnWidth();
            recyclerViewWidth = widthPixels - view.getLayoutParams().width * spanCount;
        } else {
            return recyclerViewWidth;
        }
        return recyclerViewWidth;
    }

    /**
     * For example, a shorter side of 1080, no edges and spanCount 3 give 1080 / 3 - 40 = 320. Any
     * exception leaves 0.
     */
    private int computeColumnWidth() {//计算每列的宽度
        int columnWidth=0;
        try {
            int displayWidth;
            if (context.getResources().getDisplayMetrics().widthPixels > context.getResources().getDisplayMetrics().heightPixels) {
                displayWidth = context.getResources().getDisplayMetrics().heightPixels;
            } else {
                displayWidth = context.getResources().getDisplayMetrics().widthPixels;
            }
            int excludeWidth = includeEdge ? dividerSize * 2 : 0;//排除分割线
            columnWidth = ((displayWidth - excludeWidth) / spanCount) - 40;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return columnWidth;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        drawDividers(c, parent);

    }

    @SuppressWarnings("ConstantConditions")
    private void drawDividers(Canvas c, RecyclerView parent) {
        // Only attached children are drawn, not every adapter item.
        final int childCount = parent.getChildCount();//子View数量
        for (int i = 0; i < childCount; i++) {
            final View childAtIndex = parent.getChildAt(i);//获取第i个子View
            final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childAtIndex.getLayoutParams();//获取第i个子View的LayoutParams
            int leftMargin = childAtIndex.getLeft();
            int rightMargin = childAtIndex.getRight();
            // The horizontal bar sits below the child's bottom margin and spans the child's width.
            int topMargin = childAtIndex.getBottom() + layoutParams.bottomMargin;
            int bottomMargin = topMargin + dividerSize;
            if (paint != null) {
                c.drawRect(leftMargin, topMargin, rightMargin, bottomMargin, paint);//绘制水平分割线
            }
            topMargin = childAtIndex.getTop();
            // The vertical bar sits right of the child and runs dividerSize past its bottom, so it
            // meets the horizontal bar.
            bottomMargin = childAtIndex.getBottom() + dividerSize;
            leftMargin = childAtIndex.getRight() + layoutParams.rightMargin;
            rightMargin = leftMargin + dividerSize;
            if (paint != null) {
                c.drawRect(leftMargin, topMargin, rightMargin, bottomMargin, paint);//绘制垂直分割线
            }
        }

    }

    private boolean isLastRow(RecyclerView parent, int position, int spanCount, int childCount) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            // The row count rounds up. For example, 7 items in 3 spans make 3 rows, so position 6
            // (row 3) is last.
            childCount = childCount % spanCount == 0 ? childCount / spanCount : (childCount / spanCount) + 1;
            return childCount == position / spanCount + 1;
        } else if (lm instanceof StaggeredGridLayoutManager) {
            // Staggered grids are never treated as having a last or first row.
            return false;
        }
        return false;
    }

    private boolean isFirstRow(RecyclerView parent, int position, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager){
            // This holds only for positions 0 to spanCount - 1.
            return position/spanCount + 1 == 1;
        } else if (layoutManager instanceof StaggeredGridLayoutManager){
            return false;
        }
        return false;
    }

    private int getSpanCount3(RecyclerView parent) {//RecyclerView共分为多少列
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

}
