/*
 * Assigns SortActivity's top bar and category container from the given view hierarchy and nulls
 * them again on unbind. The constructor has to run before initView or refreshSections touches
 * those fields.
 */
package jb.activity.mbook.ui.sort;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jb.activity.mbook.R;
import jb.activity.mbook.ui.widget.GGTopView;

public class SortActivity_ViewBinding implements Unbinder {
  private SortActivity target;

  @UiThread
  public SortActivity_ViewBinding(SortActivity target, View source) {
    this.target = target;

    target.mTopview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopview'", GGTopView.class);
    // A missing id or a view of another type makes findRequiredViewAsType throw here.
    target.ll_sort_content = Utils.findRequiredViewAsType(source, R.id.label_content, "field 'll_sort_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortActivity target = this.target;
    // A second unbind throws, because target was nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopview = null;
    target.ll_sort_content = null;
  }
}
