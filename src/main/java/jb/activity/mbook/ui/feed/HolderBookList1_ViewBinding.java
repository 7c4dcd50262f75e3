/*
 * Connects a HolderBookList1 to its inflated layout. The constructor looks up the title text view
 * and the book-list container in the source view and stores them in the holder's fields, and
 * unbind clears them again; unbind can run once per binding.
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

public class HolderBookList1_ViewBinding implements Unbinder {
  private HolderBookList1 target;

  /**
   * Each lookup throws an exception naming the field if the id is missing from source or the view
   * has another type, so the layout must supply both views.
   */
  @UiThread
  public HolderBookList1_ViewBinding(HolderBookList1 target, View source) {
    this.target = target;

    target.tv_feed_item_title = Utils.findRequiredViewAsType(source, R.id.tv_feed_item_title, "field 'tv_feed_item_title'", TextView.class);
    target.ll_feed_item_booklist1_content = Utils.findRequiredViewAsType(source, R.id.ll_feed_item_booklist1_content, "field 'll_feed_item_booklist1_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HolderBookList1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_feed_item_title = null;
    target.ll_feed_item_booklist1_content = null;
  }
}
