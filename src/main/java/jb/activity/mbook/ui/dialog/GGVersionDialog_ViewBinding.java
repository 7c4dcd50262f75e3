/*
 * Connects the dialog's five TextView fields to views found by id in the source view and sends
 * clicks on the Cancel and OK views to onViewClick. ButterKnife.bind(this, dialog) in the dialog
 * uses this class. unbind clears the fields and the listeners again.
 */
package jb.activity.mbook.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jb.activity.mbook.R;

public class GGVersionDialog_ViewBinding implements Unbinder {
  private GGVersionDialog target;

  private View cancelView;
  private View okView;

  @UiThread
  public GGVersionDialog_ViewBinding(GGVersionDialog target, View source) {
    this.target = target;

    target.update_tv_title = Utils.findRequiredViewAsType(source, R.id.update_tv_title, "field 'update_tv_title'", TextView.class);
    target.update_tv_header = Utils.findRequiredViewAsType(source, R.id.update_tv_header, "field 'update_tv_header'", TextView.class);
    target.update_tv_container = Utils.findRequiredViewAsType(source, R.id.update_tv_container, "field 'update_tv_container'", TextView.class);
    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string is
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.update_tv_cancel, "field 'update_tv_cancel' and method 'onViewClick'");
    target.update_tv_cancel = Utils.castView(view, R.id.update_tv_cancel, "field 'update_tv_cancel'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_tv_ok, "field 'update_tv_ok' and method 'onViewClick'");
    target.update_tv_ok = Utils.castView(view, R.id.update_tv_ok, "field 'update_tv_ok'", TextView.class);
    okView = view;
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
    GGVersionDialog target = this.target;
    // The target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.update_tv_title = null;
    target.update_tv_header = null;
    target.update_tv_container = null;
    target.update_tv_cancel = null;
    target.update_tv_ok = null;

    // Removing the listeners stops the views from holding the inner classes that refer to the
    // dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
