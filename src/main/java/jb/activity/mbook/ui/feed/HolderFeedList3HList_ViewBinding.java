/*
 * Connects a HolderFeedList3HList to its layout. The title field is filled from the view with id
 * tv_feed_item3h_list_title and the row container from ll_book_content, and each lookup throws if
 * its view is missing or of another type. unbind nulls both fields and throws when called a second
 * time.
 */
package jb.activity.mbook.ui.feed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jb.activity.mbook.R;

public class HolderFeedList3HList_ViewBinding implements Unbinder {
  private HolderFeedList3HList target;

  @UiThread
  public HolderFeedList3HList_ViewBinding(HolderFeedList3HList target, View source) {
    this.target = target;

    target.tv_feed_item3h_title = Utils.findRequiredViewAsType(source, R.id.tv_feed_item3h_list_title, "field 'tv_feed_item3h_title'", TextView.class);
    target.ll_book_content = Utils.findRequiredViewAsType(source, R.id.ll_book_content, "field 'll_book_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HolderFeedList3HList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_feed_item3h_title = null;
    target.ll_book_content = null;
  }
}
