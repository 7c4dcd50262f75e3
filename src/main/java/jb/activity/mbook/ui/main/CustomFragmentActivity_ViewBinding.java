/*
 * Binds CustomFragmentActivity's fl_container field to the FrameLayout with that id in the source
 * view; unbind clears it again, and a second unbind throws IllegalStateException.
 */
package jb.activity.mbook.ui.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jb.activity.mbook.R;

public class CustomFragmentActivity_ViewBinding implements Unbinder {
  private CustomFragmentActivity target;

  @UiThread
  public CustomFragmentActivity_ViewBinding(CustomFragmentActivity target, View source) {
    this.target = target;

    // Fails at once if the id is missing or the view is not a FrameLayout.
    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomFragmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_container = null;
  }
}
