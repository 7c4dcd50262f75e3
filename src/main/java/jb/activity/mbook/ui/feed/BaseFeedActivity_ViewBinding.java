/*
 * Sets the activity's list and top bar fields from views found by id in the source view, and
 * clears them again in unbind.
 */
package jb.activity.mbook.ui.feed;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jb.activity.mbook.R;
import jb.activity.mbook.ui.widget.GGTopView;

public class BaseFeedActivity_ViewBinding implements Unbinder {
  private BaseFeedActivity target;

  @UiThread
  public BaseFeedActivity_ViewBinding(BaseFeedActivity target, View source) {
    this.target = target;

    target.rListView = Utils.findRequiredViewAsType(source, R.id.lv_feed_content, "field 'rListView'", RecyclerView.class);
    target.mTopview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopview'", GGTopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFeedActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rListView = null;
    target.mTopview = null;
  }
}
