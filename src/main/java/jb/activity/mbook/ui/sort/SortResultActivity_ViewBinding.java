/*
 * Connects SortResultActivity's top bar and book list fields to views in the given layout and
 * clears them again on unbind. Construction must come before initView, which uses both fields.
 */
package jb.activity.mbook.ui.sort;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jb.activity.mbook.R;
import jb.activity.mbook.ui.widget.GGTopView;
import jb.activity.mbook.ui.widget.xrecyclerview.XRecyclerView;

public class SortResultActivity_ViewBinding implements Unbinder {
  private SortResultActivity target;

  @UiThread
  public SortResultActivity_ViewBinding(SortResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout without these views fails here.
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopView'", GGTopView.class);
    target.rv_book_list = Utils.findRequiredViewAsType(source, R.id.rv_book_list, "field 'rv_book_list'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw instead of running twice.
    this.target = null;

    target.mTopView = null;
    target.rv_book_list = null;
  }
}
