/*
 * Tracks whether the grid's content is pressed against its top edge, its bottom edge, both, or
 * neither, recomputing that state on each scroll change and keeping it for getEdgeState. The state
 * comes from comparing the first and last child views with the padded viewport. The first state
 * computed replaces NULL directly, and later changes overwrite the stored state.
 */
package com.norrobex.view.draggridview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * @Description: 扩展GridView，记录当前滚动到顶部、底部两端的边缘状态
 */
public class EdgeGridView extends GridView {
  
  /**
   * NULL until the first scroll change with children computes a state, and the transition check
   * below treats it as not yet known.
   */
  private EdgeState edgeState = EdgeState.NULL;
  
  private EdgeListener edgeListener;
  
  public EdgeGridView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public EdgeGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public EdgeGridView(Context context) {
    super(context);
  }
  
  
  public final EdgeState getEdgeState() {
    return edgeState;
  }

  /**
   * 当列表发生滚动时回调此方法，计算并记录列表边缘状态
   */
  @Override
  protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);
    
    // With no children there are no edges to measure, so the previous state is kept.
    if(getChildCount() == 0) 
      return;
    
    EdgeState currentEdge = EdgeState.NULL;
    int height = getHeight();
    int top = getPaddingTop();
    int bottom = height - getPaddingBottom();
    int childCount = getChildCount();
    int first = getFirstVisiblePosition();
    int last = getLastVisiblePosition();
    int count = getCount();
    // When every adapter item has a child view the whole content is laid out, so both ends are
    // checked at once; e.g. a first top of 0 and a last bottom of 300 in a 400-pixel view with no
    // padding gives TB.
    if(count == childCount) {
      View child = getChildAt(0);  //获取第一个子项的Top位置
      int listTop = child.getTop();
      child = getChildAt(childCount - 1);  //获取最后一个子项的Bottom位置
      int listBottom = child.getBottom();
      if(listTop >= top && listBottom <= bottom)
        currentEdge = EdgeState.TB;
      if(currentEdge == EdgeState.NULL && listTop >= top)
        currentEdge =  EdgeState.TOP;
      if(currentEdge == EdgeState.NULL && listBottom <= bottom)
        currentEdge = EdgeState.BOTTOM;
      if(currentEdge == EdgeState.NULL)
        currentEdge = EdgeState.CENTER;
    } else {
      // Otherwise at most one end can be on screen: the top counts only when position 0 is visible
      // and its child starts at or below the top padding.
      if(first == 0) {
        if(getChildAt(0).getTop() >= top)
          currentEdge = EdgeState.TOP;
        else
          currentEdge = EdgeState.CENTER;
      } else if(last == count - 1) {
        // The bottom counts only when the last position is visible and its child ends at or above
        // the bottom padding edge.
        if(getChildAt(childCount - 1).getBottom() <= bottom)
          currentEdge = EdgeState.BOTTOM;
        else
          currentEdge = EdgeState.CENTER;
      } else {
        currentEdge = EdgeState.CENTER;
      }
    }
    if(edgeState != currentEdge) {
      if(edgeState == EdgeState.NULL) {
        edgeState = currentEdge;
      } else {
        EdgeState disEdge = edgeState;
        if(edgeListener != null) {
          EdgeListener listener = edgeListener;
        }
        edgeState = currentEdge;
      }
    }
  }

}
