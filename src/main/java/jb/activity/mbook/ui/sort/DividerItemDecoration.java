/*
 * Reserves space between RecyclerView items and draws nothing. In vertical mode every item gets
 * bottom space equal to the height of the theme's list divider. In horizontal mode each item
 * except the last in its span gets a 10dp gap on the right. The span count comes from a grid or
 * staggered-grid layout manager. The divider drawable is read from the theme once, in the
 * constructor, and orientation is checked whenever it is set.
 */
package jb.activity.mbook.ui.sort;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 分割线帮助类
 *
 */

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    private Context context;
    /**
     * A single attribute is requested, so index 0 of the styled array is listDivider.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    private int orientation;


    /**
     * 构造函数
     *
     */
    public DividerItemDecoration(Context context, int orientation) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        this.context = context;

        divider = a.getDrawable(0);
        // The TypedArray is returned to the system once the drawable has been read.
        a.recycle();
        setOrientation(orientation);
    }

    /**
     * 方向设置
     *
     */
    public void setOrientation(int orientation) {
        if (orientation != RecyclerView.HORIZONTAL && orientation != RecyclerView.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    /**
     * 不绘制，间距由 getItemOffsets 提供
     *
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
    }

    /**
     * 设置偏移
     *
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // The span count is -1 for layout managers other than the two grid types. isLastInSpan
        // then returns false, so every item gets the gap.
        int spanCount = getSpanCount(parent);
        int childCount = parent.getAdapter().getItemCount();
        if (orientation == RecyclerView.VERTICAL) {
            // Only the bottom is offset, and the last item gets the space too.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            if (!isLastInSpan(parent, itemPosition, spanCount, childCount)) {
                // Example with a grid of span 3: positions 2, 5 and 8 satisfy (i+1)%3==0 and get
                // no right gap, while all others get 10dp.
                outRect.set(0, 0, dp2px(context, 10), 0);
            }
        }
    }


    /**
     * 将dp转成px
     *
     */
    public static int dp2px(Context ctx, float value) {
        // The value is scaled by display density and truncated. For example, 10dp at density 2.75
        // gives 27.5, which becomes 27px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                ctx.getResources().getDisplayMetrics());
    }

    /**
     * 获取列数
     *
     */
    private int getSpanCount(RecyclerView parent) {
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }
        return spanCount;
    }

    /**
     * 判断是否是当前列的最后一个item
     *
     */
    private boolean isLastInSpan(RecyclerView parent, int itemPosition, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if ((itemPosition + 1) % spanCount == 0) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((itemPosition + 1) % spanCount == 0) {
                    return true;
                }
            } else {
                // Rounding childCount down to a multiple of the span marks the final partial
                // column as last. For example, 7 items with span 3 gives 6, so only position 6
                // qualifies, while 6 items give no last item at all.
                childCount = childCount - childCount % spanCount;
                if (itemPosition >= childCount) {
                    return true;
                }
            }
        }
        return false;
    }

}
