/*
 * Connects a UserLabelActivity to its layout through ButterKnife. The constructor finds the label
 * container, the select button, the top image and the top view in the source view and stores them
 * on the activity. It also gives the button a debounced click listener that forwards taps to
 * onViewClicked. unbind reverses all of this by clearing the activity's fields and the button's
 * listener, and it works only once per binding.
 */
package jb.activity.mbook.ui.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jb.activity.mbook.R;
import jb.activity.mbook.ui.widget.GGTopView;

public class UserLabelActivity_ViewBinding implements Unbinder {
  private UserLabelActivity target;

  /**
   * The button is kept here so that unbind can remove the listener from the same view that
   * received it, after the activity's btSelect field has been nulled.
   */
  private View btSelectView;

  @UiThread
  public UserLabelActivity_ViewBinding(final UserLabelActivity target, View source) {
    this.target = target;

    target.labelContent = Utils.findRequiredViewAsType(source, R.id.label_content, "field 'labelContent'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_select, "field 'btSelect' and method 'onViewClicked'");
    target.btSelect = Utils.castView(view, R.id.bt_select, "field 'btSelect'", TextView.class);
    btSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the final target parameter, not the field, so it keeps
        // working until unbind removes it.
        target.onViewClicked();
      }
    });
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.mTopview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopview'", GGTopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLabelActivity target = this.target;
    // On a second unbind, target is already null, so the call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelContent = null;
    target.btSelect = null;
    target.ivTop = null;
    target.mTopview = null;

    btSelectView.setOnClickListener(null);
    btSelectView = null;
  }
}
