/*
 * Finds circle_view and iv_refresh by id and stores them on the holder. No click wiring is done
 * here, because the holder attaches the refresh listener itself. unbind clears both fields and
 * throws if it is called twice.
 */
package jb.activity.mbook.ui.feed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jb.activity.mbook.R;
import jb.activity.mbook.ui.widget.RandomCircleView;

public class HolderFeedTagsC_ViewBinding implements Unbinder {
  private HolderFeedTagsC target;

  @UiThread
  public HolderFeedTagsC_ViewBinding(HolderFeedTagsC target, View source) {
    this.target = target;

    target.circleView = Utils.findRequiredViewAsType(source, R.id.circle_view, "field 'circleView'", RandomCircleView.class);
    target.iv_refresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HolderFeedTagsC target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleView = null;
    target.iv_refresh = null;
  }
}
