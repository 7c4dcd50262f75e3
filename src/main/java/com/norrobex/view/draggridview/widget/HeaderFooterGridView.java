/*
 * Adds full-width header and footer rows to a grid by wrapping the caller's adapter in a
 * HeaderFooterAdapter built from the header and footer lists and the column count. Add and remove
 * calls change these lists and ask the wrapper to refresh. layoutChildren and dispatchDraw stretch
 * those views across the inner width. onMeasure recomputes column count, spacing and column width
 * and pushes the count to the wrapper. The Compat getters return CompatGridHelper values on API 16
 * and later and the locally computed ones below that.
 */
package com.norrobex.view.draggridview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.norrobex.view.draggridview.util.CompatGridHelper;

import java.util.ArrayList;
import java.util.Iterator;

public class HeaderFooterGridView extends EdgeGridView {
  /**
   * Handed to the wrapper in setAdapter; addFooterView appends FixedViewInfo entries to
   * footerInfos.
   */
  private final ArrayList headerInfos = new ArrayList();
  private final ArrayList footerInfos = new ArrayList();
  private final ArrayList headerViews = new ArrayList();
  private final ArrayList footerViews = new ArrayList();
  /**
   * Shared by every header or footer view that has no layout params of its own, so the width
   * onMeasure writes here reaches all of them at once.
   */
  private final android.widget.AbsListView.LayoutParams fixedLayoutParams;
  private HeaderFooterAdapter headerFooterAdapter;
  /**
   * columnCount, actualHorizontalSpacing and actualColumnWidth are computed in onMeasure, while
   * the plain fields below mirror the values given to the setters.
   */
  private int columnCount;
  private int actualHorizontalSpacing;
  private int actualColumnWidth;
  private int horizontalSpacing;
  private int verticalSpacing;
  private int columnWidth;
  private int numColumns;
  
  /**
   * Lays out views startIdx through endIdx inclusive across the padded width, keeping each view's
   * current top and height; the loop stops at the first index outside the list, so a startIdx of
   * -1 lays out nothing and an endIdx past the end is cut short.
   */
  private void layoutViewRange(int startIdx, int endIdx, ArrayList viewLayouts) {
    for(int i = startIdx; i <= endIdx; i++) {
      if(i >= viewLayouts.size() || i < 0)
        break;
      View v = (View)viewLayouts.get(i);
      v.layout(getPaddingLeft(), v.getTop(), getWidth() - getPaddingRight(), v.getTop() + v.getHeight());
    }
  }

  public final int getColumnWidthCompat() {
    if(Build.VERSION.SDK_INT >= 16) {
      return CompatGridHelper.getColumnWidth(this); 
    } else {
      // Below API 16 this is the width onMeasure computed, 0 before the first measure.
      return actualColumnWidth;
    }
  }

  public final int getHeaderPosition() {
    // -1 when no adapter has been set.
    return headerFooterAdapter != null ? headerFooterAdapter.getHeaderPosition() : -1;
  }

  public final int getHorizontalSpacingCompat() {
    if(Build.VERSION.SDK_INT >= 16) {
      return CompatGridHelper.getHorizontalSpacing(this); 
    } else {
      return actualHorizontalSpacing;
    }
  }

  public final ItemType getItemAt(int selectedPosition) {
    // getCount counts the wrapper's rows, headers and footers included; out-of-range positions or
    // no adapter give null.
    if(headerFooterAdapter != null && selectedPosition >= 0 && selectedPosition < getCount()) {
      return headerFooterAdapter.getItemType(selectedPosition);
    } else {
      return null;
    }
  }

  public final int getNumColumnsCompat() {
    if(Build.VERSION.SDK_INT >= 16)  {
      return CompatGridHelper.getNumColumns(this); 
    } else {
      return columnCount;
    }
  }

  public final int getVerticalSpacingCompat() {
    if(Build.VERSION.SDK_INT >= 16) {
      return CompatGridHelper.getVerticalSpacing(this); 
    } else {
      // Below API 16 the value given to setVerticalSpacing is returned unchanged, since no stretch
      // mode alters vertical spacing.
      return verticalSpacing;
    }
  }

  public final void addFooterView(View view) {
    // FixedViewInfo is an inner class of ListView, so a throwaway ListView is created only to
    // construct it; the footer is non-selectable and carries no data.
    android.widget.ListView.FixedViewInfo layout = (new ListView(getContext())).new FixedViewInfo();
    layout.view = view;
    layout.data = null;
    layout.isSelectable = false;
    footerInfos.add(layout);
    // Before an adapter is set the view is only recorded; setAdapter later passes these lists to
    // the wrapper.
    if(headerFooterAdapter != null) {
      headerFooterAdapter.refreshFixedViews();
    }
  }

  public final void addFooterViewLayout(View view) {
    footerViews.add(view);
    if(headerFooterAdapter != null) {
      headerFooterAdapter.refreshFixedViews();
    }
  }

  public final void addHeaderView(View view) {
    // Inserted at index 0, so the most recently added header comes first.
    headerViews.add(0, view);
    if(headerFooterAdapter != null) {
      headerFooterAdapter.refreshFixedViews();
    }
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    // Before drawing, whichever header or footer rows may be on screen are laid out again across
    // the full inner width; with no wrapped items, headers and footers can both be visible.
    if(headerFooterAdapter != null) {
      if(headerFooterAdapter.getWrappedCount() == 0) {
        if(headerViews.size() > 0) {
          int startIdx = headerFooterAdapter.getHeaderIndex(getFirstVisiblePosition());
          int endIdx = headerFooterAdapter.getHeaderIndex(getLastVisiblePosition());
          // If the wrapper gives -1 for the last visible position, the range runs to the last
          // header.
          if(endIdx == -1) {
            endIdx = headerViews.size() - 1;
          }
          layoutViewRange(startIdx, endIdx, headerViews);
        }
        if(footerViews.size() > 0) {
          int startIdx = headerFooterAdapter.getFooterIndex(getFirstVisiblePosition());
          // A -1 start is replaced by 0 so footers are laid out from the first one; the end index
          // comes straight from the wrapper.
          if(startIdx == -1) {
            startIdx = 0;
          }
          layoutViewRange(startIdx, headerFooterAdapter.getFooterIndex(getLastVisiblePosition()), footerViews);
        }
      } else if(getFirstVisiblePosition() < headerFooterAdapter.getFirstItemPosition() && getLastVisiblePosition() > headerFooterAdapter.getLastItemPosition()) {
        if(headerViews.size() > 0) {
          int startIdx = headerFooterAdapter.getHeaderIndex(getFirstVisiblePosition());
          int endIdx = headerFooterAdapter.getHeaderIndex(getLastVisiblePosition());
          if(endIdx == -1)
            endIdx = headerViews.size() - 1;
          layoutViewRange(startIdx, endIdx, headerViews);
        }
        if(footerViews.size() > 0) {
          int startIdx = headerFooterAdapter.getFooterIndex(getFirstVisiblePosition());
          if(startIdx == -1)
            startIdx = 0;
          layoutViewRange(startIdx, headerFooterAdapter.getFooterIndex(getLastVisiblePosition()), footerViews);
        }
      } else if(getFirstVisiblePosition() < headerFooterAdapter.getFirstItemPosition()) {
        if(headerViews.size() > 0) {
          int startIdx = headerFooterAdapter.getHeaderIndex(getFirstVisiblePosition());
          int endIdx = headerFooterAdapter.getHeaderIndex(getLastVisiblePosition());
          if(endIdx == -1) {
            endIdx = headerViews.size() - 1;
          }
          layoutViewRange(startIdx, endIdx, headerViews);
        }
      } else if(getLastVisiblePosition() > headerFooterAdapter.getLastItemPosition() && footerViews.size() > 0) {
        int startIdx = headerFooterAdapter.getFooterIndex(getFirstVisiblePosition());
        if(startIdx == -1)
          startIdx = 0;
        layoutViewRange(startIdx, headerFooterAdapter.getFooterIndex(getLastVisiblePosition()), footerViews);
      }
    }
    super.dispatchDraw(canvas);
  }

  @Override
  public ListAdapter getAdapter() {
    // Returns the wrapper's getWrappedAdapter result, not the HeaderFooterAdapter the superclass
    // holds.
    return headerFooterAdapter != null ? headerFooterAdapter.getWrappedAdapter() : null;
  }

  @Override
  public Object getItemAtPosition(int position) {
    // Positions index the wrapper's rows, so header and footer positions are resolved by the
    // wrapper; negative positions give null.
    return headerFooterAdapter != null && position >= 0 ? headerFooterAdapter.getItem(position) : null;
  }

  @Override
  protected void layoutChildren() {
    // Each header and footer gets the inner width before the superclass lays out children, so its
    // row spans all columns.
    for(Iterator iterator = headerViews.iterator(); iterator.hasNext();) {
      View v = (View)iterator.next();
      android.view.ViewGroup.LayoutParams params = v.getLayoutParams();
      if(params != null) {
        params.width = getWidth() - getPaddingLeft() - getPaddingRight();
        v.setLayoutParams(params);
      } else {
        v.setLayoutParams(fixedLayoutParams);
      }
    }

    for(Iterator iterator1 = footerViews.iterator(); iterator1.hasNext();) {
      View v = (View)iterator1.next();
      android.view.ViewGroup.LayoutParams params = v.getLayoutParams();
      if(params != null) {
        params.width = getWidth() - getPaddingLeft() - getPaddingRight();
        v.setLayoutParams(params);
      } else {
        v.setLayoutParams(fixedLayoutParams);
      }
    }
    super.layoutChildren();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Width left for columns, e.g. a 520-pixel spec with 10 pixels of padding on each side leaves
    // 500.
    int parentWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
    // -1 is GridView.AUTO_FIT: e.g. 500 wide with 100 column width and 10 spacing gives
    // (500+10)/(100+10) = 4 columns; no column width falls back to 2, and a result of 0 is raised
    // to 1.
    if(numColumns == -1) {
      if(columnWidth == 0) {
        columnCount = 2;
      } else {
        columnCount = (parentWidth + horizontalSpacing) / (columnWidth + horizontalSpacing);
        if(columnCount <= 0) {
          columnCount = 1;
        }
      }
    } else {
      columnCount = numColumns;
    }
    // Follows GridView's stretch modes (0 none, 1 spacing, 2 column width, 3 uniform spacing),
    // spreading leftover width by integer division; in the 4-column example the leftover is 500 -
    // 400 - 30 = 70.
    switch(getStretchMode()) {
      default: {
        break;
      }

      // Columns widen by 70/4 = 17 to 117 while spacing stays 10.
      case 2: {
        int childWidth = parentWidth - columnCount * columnWidth - (columnCount - 1) * horizontalSpacing;
        actualHorizontalSpacing = horizontalSpacing;
        actualColumnWidth = columnWidth + (childWidth / columnCount);
        break;
      }

      // Leftover is split over columnCount+1 gaps, the outer edges included: 10 + 70/5 = 24.
      case 3: {
        int childWidth = parentWidth - columnCount * columnWidth - (columnCount - 1) * horizontalSpacing;
        actualColumnWidth = columnWidth;
        if(columnCount > 1) {
          actualHorizontalSpacing = horizontalSpacing + (childWidth / (columnCount + 1));
        } else {
          actualHorizontalSpacing = horizontalSpacing + childWidth;
        }
        break;
      }

      // Leftover is split over the gaps between columns only: 10 + 70/3 = 33; a single column
      // takes all of it as spacing.
      case 1: {
        int childWidth = parentWidth - columnCount * columnWidth - (columnCount - 1) * horizontalSpacing;
        actualColumnWidth = columnWidth;
        if(columnCount > 1) {
          actualHorizontalSpacing = horizontalSpacing + (childWidth / (columnCount - 1));
        } else {
          actualHorizontalSpacing = horizontalSpacing + childWidth;
        }
        break;
      }

      case 0: {
        actualHorizontalSpacing = horizontalSpacing;
        actualColumnWidth = columnWidth;
        break;
      }
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  
    // After the platform measures, its values replace the local estimates where CompatGridHelper
    // can read them: column count from API 11, spacing and column width from API 16.
    if (Build.VERSION.SDK_INT >= 11) {
      columnCount = CompatGridHelper.getNumColumns(this);
    }
    if(Build.VERSION.SDK_INT >= 16) {
      actualHorizontalSpacing = CompatGridHelper.getHorizontalSpacing(this);
      actualColumnWidth = CompatGridHelper.getColumnWidth(this);
    }
    // The wrapper gets the count known at setAdapter time, which is 0 before any measure, so it is
    // updated here whenever the grid's count differs.
    if(headerFooterAdapter != null && headerFooterAdapter.getNumColumns() != columnCount) {
      headerFooterAdapter.setNumColumns(columnCount);
    }
    fixedLayoutParams.width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
  }

  public final boolean removeFooterViewLayout(View view) {
    // Returns false without refreshing when the view was not in the list.
    boolean removed = footerViews.remove(view);
    if(removed && headerFooterAdapter != null) {
      headerFooterAdapter.refreshFixedViews();
    }
    return removed;
  }

  public final boolean removeHeaderView(View view) {
    boolean removed = headerViews.remove(view);
    if(removed && headerFooterAdapter != null) {
      headerFooterAdapter.refreshFixedViews();
    }
    return removed;
  }

  @Override
  public void setAdapter(ListAdapter adapter) {
    // Each call builds a new wrapper over the same header and footer lists.
    headerFooterAdapter = new HeaderFooterAdapter(headerInfos, footerInfos, adapter, headerViews, footerViews, columnCount);
    super.setAdapter(headerFooterAdapter);
  }

  @Override
  public void setColumnWidth(int width) {
    // These setters record values so onMeasure can compute layout where the platform has no
    // matching getter.
    columnWidth = width;
    super.setColumnWidth(width);
  }

  @Override
  public void setHorizontalSpacing(int hSpcing) {
    horizontalSpacing = hSpcing;
    super.setHorizontalSpacing(hSpcing);
  }

  @Override
  public void setNumColumns(int num) {
    numColumns = num;
    super.setNumColumns(num);
  }

  @Override
  public void setVerticalSpacing(int vSpcing) {
    verticalSpacing = vSpcing;
    super.setVerticalSpacing(vSpcing);
  }
  
  public HeaderFooterGridView(Context context, AttributeSet attributeset) {
    super(context, attributeset);
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the width is replaced in onMeasure.
    fixedLayoutParams = new android.widget.AbsListView.LayoutParams(-1, -2, 0);
  }

  public HeaderFooterGridView(Context context, AttributeSet attributeset, int i) {
    super(context, attributeset, i);
    fixedLayoutParams = new android.widget.AbsListView.LayoutParams(-1, -2, 0);
  }

  public HeaderFooterGridView(Context context) {
    super(context);
    fixedLayoutParams = new android.widget.AbsListView.LayoutParams(-1, -2, 0);
  } 
  
}
