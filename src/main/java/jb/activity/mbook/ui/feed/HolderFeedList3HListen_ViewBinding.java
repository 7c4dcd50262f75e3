/*
 * Connects a HolderFeedList3HListen to its layout. The title, row container and subtitle fields
 * are looked up in the source view by id, with the title coming from tv_feed_item3h_list_title.
 * Each lookup throws with the field's name when its view is missing or of another type. unbind
 * nulls all three fields and throws if the binding was already cleared.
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

public class HolderFeedList3HListen_ViewBinding implements Unbinder {
  private HolderFeedList3HListen target;

  @UiThread
  public HolderFeedList3HListen_ViewBinding(HolderFeedList3HListen target, View source) {
    this.target = target;

    target.tv_feed_item3h_title = Utils.findRequiredViewAsType(source, R.id.tv_feed_item3h_list_title, "field 'tv_feed_item3h_title'", TextView.class);
    target.ll_book_content = Utils.findRequiredViewAsType(source, R.id.ll_book_content, "field 'll_book_content'", LinearLayout.class);
    target.tv_feed_item3h_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_feed_item3h_sub_title, "field 'tv_feed_item3h_sub_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HolderFeedList3HListen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_feed_item3h_title = null;
    target.ll_book_content = null;
    target.tv_feed_item3h_sub_title = null;
  }
}
