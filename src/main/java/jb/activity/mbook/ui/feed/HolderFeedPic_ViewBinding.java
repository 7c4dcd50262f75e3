/*
 * Finds iv, stores it on the holder, and attaches a debouncing listener that forwards taps to
 * onViewClick. ivView keeps the raw view so unbind can remove that listener after nulling the
 * holder's field. unbind throws if it is called a second time.
 */
package jb.activity.mbook.ui.feed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jb.activity.mbook.R;

public class HolderFeedPic_ViewBinding implements Unbinder {
  private HolderFeedPic target;

  private View ivView;

  @UiThread
  public HolderFeedPic_ViewBinding(final HolderFeedPic target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.iv, "field 'iv' and method 'onViewClick'");
    target.iv = Utils.castView(view, R.id.iv, "field 'iv'", ImageView.class);
    ivView = view;
    // The debouncing listener collapses rapid repeated taps, so onViewClick runs once for them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HolderFeedPic target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;

    // The anonymous listener holds target, so removing it drops the view's reference back to the
    // holder.
    ivView.setOnClickListener(null);
    ivView = null;
  }
}
