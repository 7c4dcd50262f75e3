/*
 * Binds the holder's two view fields by looking up required views by id in the source view, and
 * unbind sets them back to null. A second unbind throws IllegalStateException because target is
 * already cleared.
 */
package jb.activity.mbook.ui.feed.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jb.activity.mbook.R;

public class HolderBookList3HView_ViewBinding implements Unbinder {
  private HolderBookList3HView target;

  @UiThread
  public HolderBookList3HView_ViewBinding(HolderBookList3HView target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view is not the requested type. The quoted
    // text names the field in that error.
    target.tv_feed_item3h_title = Utils.findRequiredViewAsType(source, R.id.tv_feed_item3h_list_title, "field 'tv_feed_item3h_title'", TextView.class);
    target.ll_book_content = Utils.findRequiredViewAsType(source, R.id.ll_book_content, "field 'll_book_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HolderBookList3HView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_feed_item3h_title = null;
    target.ll_book_content = null;
  }
}
