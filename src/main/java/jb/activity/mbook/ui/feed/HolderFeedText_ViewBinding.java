/*
 * Binds the CyclicView of a HolderFeedText from the item view and nulls it on unbind; a second
 * unbind throws because the first one clears target.
 */
package jb.activity.mbook.ui.feed;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jb.activity.mbook.R;
import jb.activity.mbook.ui.widget.CyclicView;

public class HolderFeedText_ViewBinding implements Unbinder {
  private HolderFeedText target;

  @UiThread
  public HolderFeedText_ViewBinding(HolderFeedText target, View source) {
    this.target = target;

    // Throws an IllegalStateException if cv_feed_text is absent or is not a CyclicView.
    target.cvFeedText = Utils.findRequiredViewAsType(source, R.id.cv_feed_text, "field 'cvFeedText'", CyclicView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HolderFeedText target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvFeedText = null;
  }
}
