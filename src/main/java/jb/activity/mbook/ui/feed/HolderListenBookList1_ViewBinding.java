package jb.activity.mbook.ui.feed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jb.activity.mbook.R;

/**
 * Binds the title and the row container of HolderListenBookList1. Each lookup throws if the id is
 * missing or of the wrong type.
 */
public class HolderListenBookList1_ViewBinding implements Unbinder {
  private HolderListenBookList1 target;

  @UiThread
  public HolderListenBookList1_ViewBinding(HolderListenBookList1 target, View source) {
    this.target = target;

    target.tv_feed_item_title = Utils.findRequiredViewAsType(source, R.id.tv_feed_item_title, "field 'tv_feed_item_title'", TextView.class);
    target.ll_feed_item_booklist1_content = Utils.findRequiredViewAsType(source, R.id.ll_feed_item_booklist1_content, "field 'll_feed_item_booklist1_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HolderListenBookList1 target = this.target;
    // A second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_feed_item_title = null;
    target.ll_feed_item_booklist1_content = null;
  }
}
