/*
 * Binds the six views of a HolderListenDir from the item view: the play and buy status images, the
 * title and time TextViews, the content layout and the type label. unbind nulls them all and may
 * run only once; target is cleared first, so a second call throws.
 */
package jb.activity.mbook.ui.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jb.activity.mbook.R;

public class HolderListenDir_ViewBinding implements Unbinder {
  private HolderListenDir target;

  @UiThread
  public HolderListenDir_ViewBinding(HolderListenDir target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field when the id is missing or the
    // view is not of the stated class. A layout that lacks any of these six ids therefore fails
    // when the holder is bound, not later when a field is used.
    target.ivPlayStatus = Utils.findRequiredViewAsType(source, R.id.iv_play_status, "field 'ivPlayStatus'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.ivBuyStatus = Utils.findRequiredViewAsType(source, R.id.iv_buy_status, "field 'ivBuyStatus'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HolderListenDir target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlayStatus = null;
    target.title = null;
    target.time = null;
    target.contentLayout = null;
    target.ivBuyStatus = null;
    target.tvType = null;
  }
}
