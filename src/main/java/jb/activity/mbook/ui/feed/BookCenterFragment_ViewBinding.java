/*
 * Binds BookCenterFragment's view fields from a root view and routes clicks on the three tab
 * buttons to onViewClicked. The constructor fills the fields and sets the listeners. unbind clears
 * both and may run once; a second call throws.
 */
package jb.activity.mbook.ui.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jb.activity.mbook.R;
import jb.activity.mbook.ui.widget.GGTopView;

public class BookCenterFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind. A null value means the bindings are already gone.
   */
  private BookCenterFragment target;

  /**
   * The three tab views are kept so unbind can remove the click listeners set on them.
   */
  private View viewBtBoutique;

  private View viewBtBoy;

  private View viewBtGirl;

  @UiThread
  public BookCenterFragment_ViewBinding(final BookCenterFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if source lacks the id or the view has another type. A layout
    // missing any of these views therefore fails here rather than later.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.bg_boutique, "field 'imageView'", ImageView.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.bg_boutique_delete, "field 'deleteIv'", ImageView.class);
    target.bgLayout = Utils.findRequiredViewAsType(source, R.id.bg_layout, "field 'bgLayout'", RelativeLayout.class);
    target.mTopview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopview'", GGTopView.class);
    // Each tab button is found as a plain view first, so the same view can both fill the field and
    // receive a listener.
    view = Utils.findRequiredView(source, R.id.bt_boutique, "field 'btBoutique' and method 'onViewClicked'");
    target.btBoutique = Utils.castView(view, R.id.bt_boutique, "field 'btBoutique'", TextView.class);
    viewBtBoutique = view;
    // The debouncing listener ignores a repeat click that arrives before the main thread resets
    // its shared flag, which also stops rapid taps on two different tabs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_boy, "field 'btBoy' and method 'onViewClicked'");
    target.btBoy = Utils.castView(view, R.id.bt_boy, "field 'btBoy'", TextView.class);
    viewBtBoy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_girl, "field 'btGirl' and method 'onViewClicked'");
    target.btGirl = Utils.castView(view, R.id.bt_girl, "field 'btGirl'", TextView.class);
    viewBtGirl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtLayout = Utils.findRequiredViewAsType(source, R.id.txt_layout, "field 'txtLayout'", LinearLayout.class);
    target.naviBottomIv = Utils.findRequiredViewAsType(source, R.id.recharge_consumer_cursor, "field 'naviBottomIv'", ImageView.class);
    target.loRechargeConsumerNavi = Utils.findRequiredViewAsType(source, R.id.lo_recharge_consumer_navi, "field 'loRechargeConsumerNavi'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.center_viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookCenterFragment target = this.target;
    // A second call throws instead of running with a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.deleteIv = null;
    target.bgLayout = null;
    target.mTopview = null;
    target.btBoutique = null;
    target.btBoy = null;
    target.btGirl = null;
    target.txtLayout = null;
    target.naviBottomIv = null;
    target.loRechargeConsumerNavi = null;
    target.viewPager = null;

    // Removing the listeners, not only nulling the fields, stops these views from holding the
    // fragment through the anonymous listeners.
    viewBtBoutique.setOnClickListener(null);
    viewBtBoutique = null;
    viewBtBoy.setOnClickListener(null);
    viewBtBoy = null;
    viewBtGirl.setOnClickListener(null);
    viewBtGirl = null;
  }
}
