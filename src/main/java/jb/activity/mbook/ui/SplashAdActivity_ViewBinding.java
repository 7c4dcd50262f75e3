/*
 * Assigns SplashAdActivity's annotated view fields from views found under the given root, and
 * routes gointo clicks to onViewClicked. unbind undoes both. The constructor needs the layout
 * already inflated, and unbind may run only once per binding.
 */
package jb.activity.mbook.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jb.activity.mbook.R;

public class SplashAdActivity_ViewBinding implements Unbinder {
  private SplashAdActivity target;

  private View gointoView;

  @UiThread
  public SplashAdActivity_ViewBinding(final SplashAdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // mismatch fails here instead of as a later null.
    target.bottomIcon = Utils.findRequiredViewAsType(source, R.id.bottomIcon, "field 'bottomIcon'", ImageView.class);
    target.bottomRl = Utils.findRequiredViewAsType(source, R.id.bottomRl, "field 'bottomRl'", RelativeLayout.class);
    target.ivWelcome = Utils.findRequiredViewAsType(source, R.id.iv_welcome, "field 'ivWelcome'", ImageView.class);
    target.adsRl = Utils.findRequiredViewAsType(source, R.id.ads_rl, "field 'adsRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.gointo, "field 'gointo' and method 'onViewClicked'");
    target.gointo = Utils.castView(view, R.id.gointo, "field 'gointo'", Button.class);
    // Kept separately so that unbind can still detach the listener after the target's field has
    // been cleared.
    gointoView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // does not start the main activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashAdActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first call nulls
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomIcon = null;
    target.bottomRl = null;
    target.ivWelcome = null;
    target.adsRl = null;
    target.gointo = null;

    gointoView.setOnClickListener(null);
    gointoView = null;
  }
}
