/*
 * Connects ListenFreeActivity to its layout: the constructor looks up the top bar and the feed
 * list by id and stores them in the activity's fields, and unbind nulls both fields again.
 */
package jb.activity.mbook.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jb.activity.mbook.R;
import jb.activity.mbook.ui.widget.GGTopView;

public class ListenFreeActivity_ViewBinding implements Unbinder {
  private ListenFreeActivity target;

  @UiThread
  public ListenFreeActivity_ViewBinding(ListenFreeActivity target, View source) {
    this.target = target;

    target.topview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'topview'", GGTopView.class);
    target.lvFeedContent = Utils.findRequiredViewAsType(source, R.id.lv_feed_content, "field 'lvFeedContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListenFreeActivity target = this.target;
    // A second unbind throws, since the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topview = null;
    target.lvFeedContent = null;
  }
}
