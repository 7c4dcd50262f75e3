/*
 * Finds the six annotated views of TestUpdateActivity under the inflated root and assigns them to
 * its fields. unbind clears them and drops the target. No listeners are attached here, because the
 * activity sets its own in initView, so this binding must run before initView touches the buttons
 * or list.
 */
package jb.activity.mbook.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jb.activity.mbook.R;

public class TestUpdateActivity_ViewBinding implements Unbinder {
  private TestUpdateActivity target;

  @UiThread
  public TestUpdateActivity_ViewBinding(TestUpdateActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the widget has another type, and the message
    // names the field.
    target.et_current_version = Utils.findRequiredViewAsType(source, R.id.et_current_version, "field 'et_current_version'", EditText.class);
    target.et_current_channel = Utils.findRequiredViewAsType(source, R.id.et_current_channel, "field 'et_current_channel'", EditText.class);
    target.tv_current_product_type = Utils.findRequiredViewAsType(source, R.id.tv_current_product_type, "field 'tv_current_product_type'", TextView.class);
    target.btn_clear_cache = Utils.findRequiredViewAsType(source, R.id.btn_clear_cache, "field 'btn_clear_cache'", Button.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
    target.lv_update_product = Utils.findRequiredViewAsType(source, R.id.lv_update_product, "field 'lv_update_product'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestUpdateActivity target = this.target;
    // The target is nulled on the first call, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views. Any later use of them in the activity throws
    // NullPointerException.
    target.et_current_version = null;
    target.et_current_channel = null;
    target.tv_current_product_type = null;
    target.btn_clear_cache = null;
    target.btn_save = null;
    target.lv_update_product = null;
  }
}
