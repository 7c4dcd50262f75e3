/*
 * Connects BookSortListActivity1 to its layout. The constructor finds each required view in source
 * by id, checks its type, stores it in the activity's fields, and routes clicks on tv_expand to
 * onViewClicked through a debouncing listener. unbind reverses this by clearing the fields and the
 * listener, and it may run only once per binding.
 */
package jb.activity.mbook.ui.sort;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrobex.view.NavigationView;

import jb.activity.mbook.R;
import jb.activity.mbook.ui.view.ObservableScrollView;
import jb.activity.mbook.ui.widget.GGTopView;

public class BookSortListActivity1_ViewBinding implements Unbinder {
  private BookSortListActivity1 target;

  /**
   * Kept so that unbind can remove the click listener it was given.
   */
  private View expandView;

  @UiThread
  public BookSortListActivity1_ViewBinding(final BookSortListActivity1 target, View source) {
    this.target = target;

    View view;
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopView'", GGTopView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigationView'", NavigationView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    // Found as a plain view first because it serves both the tvExpand field and the click method.
    // castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_expand, "field 'tvExpand' and method 'onViewClicked'");
    target.tvExpand = Utils.castView(view, R.id.tv_expand, "field 'tvExpand'", TextView.class);
    expandView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gridLayout = Utils.findRequiredViewAsType(source, R.id.grid_layout, "field 'gridLayout'", LinearLayout.class);
    target.svContentView = Utils.findRequiredViewAsType(source, R.id.sv_contentView, "field 'svContentView'", ObservableScrollView.class);
    target.llFixedView = Utils.findRequiredViewAsType(source, R.id.ll_fixedView, "field 'llFixedView'", LinearLayout.class);
    target.llTopView = Utils.findRequiredViewAsType(source, R.id.ll_topView, "field 'llTopView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookSortListActivity1 target = this.target;
    // target is cleared before the fields, so a second unbind throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mViewPager = null;
    target.navigationView = null;
    target.gridview = null;
    target.tvExpand = null;
    target.gridLayout = null;
    target.svContentView = null;
    target.llFixedView = null;
    target.llTopView = null;

    // Drops the listener so the view no longer calls back into the activity.
    expandView.setOnClickListener(null);
    expandView = null;
  }
}
