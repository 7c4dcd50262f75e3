/*
 * Connects ForgetPwdActivity's annotated fields and its click handler to views under a given root.
 * The constructor looks up each required id, casts the view to the field's type, and routes clicks
 * on both buttons to onViewClick through debouncing listeners. unbind undoes this by clearing the
 * fields and listeners, and it may run only once.
 */
package jb.activity.mbook.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jb.activity.mbook.R;
import jb.activity.mbook.ui.widget.GGTopView;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * Kept here so unbind can still detach the click listeners after it has cleared the activity's
   * fields.
   */
  private View btnGetCodeView;
  private View btnCellCallView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.tv = Utils.findRequiredViewAsType(source, R.id.topView, "field 'tv'", GGTopView.class);
    // A missing id makes findRequiredView fail with the quoted description, so a layout without
    // this button breaks binding at construction.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btn_get_code' and method 'onViewClick'");
    target.btn_get_code = Utils.castView(view, R.id.btn_get_code, "field 'btn_get_code'", Button.class);
    btnGetCodeView = view;
    // DebouncingOnClickListener ignores a click that follows another before the first has been
    // reset, so a double tap does not send two SMS requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cell_call, "field 'btn_cell_call' and method 'onViewClick'");
    target.btn_cell_call = Utils.castView(view, R.id.btn_cell_call, "field 'btn_cell_call'", Button.class);
    btnCellCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.btn_get_code = null;
    target.btn_cell_call = null;
    target.et_phone = null;

    // Removing the listeners drops the references they hold to the activity.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btnCellCallView.setOnClickListener(null);
    btnCellCallView = null;
  }
}
