/*
 * Butter Knife style view binding for BoyAndGirlFragment. The constructor finds the required
 * RecyclerView in the source view and stores it in the fragment's rListView field, and unbind
 * clears that field again.
 */
package jb.activity.mbook.ui.feed;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jb.activity.mbook.R;

public class BoyAndGirlFragment_ViewBinding implements Unbinder {
  private BoyAndGirlFragment target;

  @UiThread
  public BoyAndGirlFragment_ViewBinding(BoyAndGirlFragment target, View source) {
    this.target = target;

    target.rListView = Utils.findRequiredViewAsType(source, R.id.lv_feed_content, "field 'rListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoyAndGirlFragment target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rListView = null;
  }
}
