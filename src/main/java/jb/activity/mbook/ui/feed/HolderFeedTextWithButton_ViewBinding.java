/*
 * Binds the title, subtitle and button TextViews of a HolderFeedTextWithButton from the item view,
 * and clears them again on unbind, which may be called only once.
 */
package jb.activity.mbook.ui.feed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jb.activity.mbook.R;

public class HolderFeedTextWithButton_ViewBinding implements Unbinder {
  private HolderFeedTextWithButton target;

  @UiThread
  public HolderFeedTextWithButton_ViewBinding(HolderFeedTextWithButton target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing or the
    // view is not a TextView, so a layout that lacks any of them fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_main, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.title_sub, "field 'tvSubTitle'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.button, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HolderFeedTextWithButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw at the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvSubmit = null;
  }
}
