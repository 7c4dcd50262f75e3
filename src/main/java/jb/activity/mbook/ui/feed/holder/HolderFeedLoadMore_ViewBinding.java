/*
 * Fills the footer holder's loading indicator and message fields from the source view by id.
 * unbind clears them and throws IllegalStateException if called twice.
 */
package jb.activity.mbook.ui.feed.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jb.activity.mbook.R;

public class HolderFeedLoadMore_ViewBinding implements Unbinder {
  private HolderFeedLoadMore target;

  @UiThread
  public HolderFeedLoadMore_ViewBinding(HolderFeedLoadMore target, View source) {
    this.target = target;

    // pb_loading is looked up as a plain View, so any view type works for that id, while
    // tv_load_more_content must be a TextView.
    target.pb_loading = Utils.findRequiredView(source, R.id.pb_loading, "field 'pb_loading'");
    target.tv_load_more_content = Utils.findRequiredViewAsType(source, R.id.tv_load_more_content, "field 'tv_load_more_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HolderFeedLoadMore target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pb_loading = null;
    target.tv_load_more_content = null;
  }
}
