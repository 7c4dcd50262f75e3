/*
 * Fills ExandableTextView's two view fields from a source view and clears them again on unbind.
 * findRequiredViewAsType throws if an id is missing or has the wrong type. unbind can succeed only
 * once.
 */
package jb.activity.mbook.ui.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import jb.activity.mbook.R;

public class ExandableTextView_ViewBinding implements Unbinder {
  private ExandableTextView target;

  @UiThread
  public ExandableTextView_ViewBinding(ExandableTextView target, View source) {
    this.target = target;

    target.tvContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llExpandView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_expand_more, "field 'llExpandView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExandableTextView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target here makes a second unbind hit the exception above.
    this.target = null;

    target.tvContent = null;
    target.llExpandView = null;
  }
}
