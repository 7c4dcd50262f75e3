/*
 * Binds the holder's left and right images by id and gives each a debouncing listener that calls
 * the same onViewClick, which tells them apart by view id. The raw views are kept in ivLeftView
 * and ivRightView so unbind can remove both listeners after clearing the holder's fields. A second
 * unbind throws because target is already null.
 */
package jb.activity.mbook.ui.feed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jb.activity.mbook.R;

public class HolderFeedTabFix_ViewBinding implements Unbinder {
  private HolderFeedTabFix target;

  private View ivLeftView;

  private View ivRightView;

  @UiThread
  public HolderFeedTabFix_ViewBinding(final HolderFeedTabFix target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.iv_tab_fix_2_left, "field 'ivLeft' and method 'onViewClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_tab_fix_2_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The same target method serves both images, so click routing depends on the ids switched on
    // in onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tab_fix_2_right, "field 'ivRight' and method 'onViewClick'");
    target.ivRight = Utils.castView(view, R.id.iv_tab_fix_2_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HolderFeedTabFix target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.ivRight = null;

    // Both listeners capture target, so they are detached here along with the stored view
    // references.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
