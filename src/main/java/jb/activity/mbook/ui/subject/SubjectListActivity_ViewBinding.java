/*
 * Connects the activity's top bar and subject list fields to views in its layout. The constructor
 * looks up both views by id and checks their types. unbind nulls both fields and clears the
 * target, so a second unbind throws.
 */
package jb.activity.mbook.ui.subject;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jb.activity.mbook.R;
import jb.activity.mbook.ui.widget.GGTopView;
import jb.activity.mbook.ui.widget.xrecyclerview.XRecyclerView;

public class SubjectListActivity_ViewBinding implements Unbinder {
  private SubjectListActivity target;

  @UiThread
  public SubjectListActivity_ViewBinding(SubjectListActivity target, View source) {
    this.target = target;

    target.mTopView = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopView'", GGTopView.class);
    target.rv_book_list = Utils.findRequiredViewAsType(source, R.id.rv_book_list, "field 'rv_book_list'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields are nulled, and that is what makes the check
    // above fail on a repeated call.
    this.target = null;

    target.mTopView = null;
    target.rv_book_list = null;
  }
}
