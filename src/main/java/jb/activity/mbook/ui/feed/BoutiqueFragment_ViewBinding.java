/*
 * Finds the RecyclerView with id lv_feed_content in the source view and stores it in rListView.
 * unbind nulls that field once; a second call throws.
 */
package jb.activity.mbook.ui.feed;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jb.activity.mbook.R;

public class BoutiqueFragment_ViewBinding implements Unbinder {
  private BoutiqueFragment target;

  @UiThread
  public BoutiqueFragment_ViewBinding(BoutiqueFragment target, View source) {
    this.target = target;

    target.rListView = Utils.findRequiredViewAsType(source, R.id.lv_feed_content, "field 'rListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoutiqueFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rListView = null;
  }
}
