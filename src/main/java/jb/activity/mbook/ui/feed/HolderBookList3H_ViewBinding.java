/*
 * Connects a HolderBookList3H to its layout by looking up the title, the horizontal scroll view,
 * the page container and the page indicator in the source view and storing them in the holder's
 * fields. unbind nulls those fields and throws if the binding was already cleared, so it can run
 * only once.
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
import jb.activity.mbook.ui.widget.GGHorizontalScrollView;
import jb.activity.mbook.ui.widget.indicator.Indicator;

public class HolderBookList3H_ViewBinding implements Unbinder {
  private HolderBookList3H target;

  /**
   * Every lookup throws, naming the field, when the id is missing from source or the view is not
   * of the expected class, so the holder's layout must supply all four views.
   */
  @UiThread
  public HolderBookList3H_ViewBinding(HolderBookList3H target, View source) {
    this.target = target;

    target.tv_feed_item3h_title = Utils.findRequiredViewAsType(source, R.id.tv_feed_item3h_title, "field 'tv_feed_item3h_title'", TextView.class);
    target.feed_book_h_scroll_view = Utils.findRequiredViewAsType(source, R.id.feed_book_h_scroll_view, "field 'feed_book_h_scroll_view'", GGHorizontalScrollView.class);
    target.ll_book_h_content = Utils.findRequiredViewAsType(source, R.id.ll_book_h_content, "field 'll_book_h_content'", LinearLayout.class);
    target.feed_book_indicator = Utils.findRequiredViewAsType(source, R.id.feed_book_indicator, "field 'feed_book_indicator'", Indicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HolderBookList3H target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_feed_item3h_title = null;
    target.feed_book_h_scroll_view = null;
    target.ll_book_h_content = null;
    target.feed_book_indicator = null;
  }
}
