/*
 * Connects the phone-binding screen's seven view fields to its layout. The constructor looks each
 * one up by its own id. The input block is assigned as a plain View, and all the others are
 * type-checked. unbind clears the target and nulls every field, and it throws if called a second
 * time.
 */
package jb.activity.mbook.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jb.activity.mbook.R;
import jb.activity.mbook.ui.widget.GGTopView;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.topview, "field 'tv'", GGTopView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", EditText.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    target.tv_bind_phone_tip2 = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone_tip2, "field 'tv_bind_phone_tip2'", TextView.class);
    // Only visibility is changed on this field, so the untyped lookup is enough.
    target.ll_bind_phone_1 = Utils.findRequiredView(source, R.id.ll_bind_phone_1, "field 'll_bind_phone_1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields are nulled, so a repeated unbind fails the null
    // check rather than running twice.
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.etPhone = null;
    target.etSmsCode = null;
    target.btnSend = null;
    target.btnSubmit = null;
    target.tv_bind_phone_tip2 = null;
    target.ll_bind_phone_1 = null;
  }
}
