/*
 * Binds GGStartActivity's view fields and click handling. The constructor finds each view by id in
 * source and assigns the typed fields. It routes clicks from six views to target.onViewClick
 * through debouncing listeners. Those views are kept so that unbind can detach their listeners.
 * unbind nulls every bound field and may run only once.
 */
package jb.activity.mbook.ui.guide;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jb.activity.mbook.R;
import jb.activity.mbook.ui.widget.indicator.Indicator;

public class GGStartActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value afterwards marks the binding as cleared.
     */
    private GGStartActivity target;

    /**
     * Clickable views, kept only so that unbind can remove their listeners.
     */
    private View viewStartRead;
    private View viewWechatLogin;
    private View viewGointo;
    private View viewAccountLogin;
    private View viewQqLogin;
    private View viewAutoLogin;

    @UiThread
    public GGStartActivity_ViewBinding(final GGStartActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType throw IllegalStateException, using the given
        // description, when the id is absent from source. A layout missing any of these views
        // therefore fails at bind time.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.view_guide = Utils.findRequiredView(source, R.id.view_guide, "field 'view_guide'");
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", Indicator.class);
        view = Utils.findRequiredView(source, R.id.tv_start_read, "field 'tv_start_read' and method 'onViewClick'");
        target.tv_start_read = Utils.castView(view, R.id.tv_start_read, "field 'tv_start_read'", TextView.class);
        viewStartRead = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled
        // on the main thread, so a quick double tap calls onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.ll_login_panel = Utils.findRequiredView(source, R.id.ll_login_panel, "field 'll_login_panel'");
        view = Utils.findRequiredView(source, R.id.tv_wechat_login, "field 'tv_wechat_login' and method 'onViewClick'");
        target.tv_wechat_login = view;
        viewWechatLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.bottomIcon = Utils.findRequiredViewAsType(source, R.id.bottomIcon, "field 'bottomIcon'", ImageView.class);
        target.bottomRl = Utils.findRequiredViewAsType(source, R.id.bottomRl, "field 'bottomRl'", RelativeLayout.class);
        target.ivWelcome = Utils.findRequiredViewAsType(source, R.id.iv_welcome, "field 'ivWelcome'", ImageView.class);
        target.adsRl = Utils.findRequiredViewAsType(source, R.id.ads_rl, "", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.gointo, "field 'gointo' and method 'onViewClick'");
        target.gointo = Utils.castView(view, R.id.gointo, "field 'gointo'", Button.class);
        viewGointo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // These three views have no field in the activity. They are looked up only to attach the
        // click handler.
        view = Utils.findRequiredView(source, R.id.tv_qq_login, "method 'onViewClick'");
        viewQqLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_account_login, "method 'onViewClick'");
        viewAccountLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_auto_login, "method 'onViewClick'");
        viewAutoLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        GGStartActivity target = this.target;
        if (target == null) {
            // A second unbind throws instead of running against already cleared references.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewPager = null;
        target.view_guide = null;
        target.indicator = null;
        target.tv_start_read = null;
        target.ll_login_panel = null;
        target.tv_wechat_login = null;
        target.bottomIcon = null;
        target.bottomRl = null;
        target.ivWelcome = null;
        target.adsRl = null;
        target.gointo = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer reference the activity.
        viewStartRead.setOnClickListener(null);
        viewStartRead = null;
        viewWechatLogin.setOnClickListener(null);
        viewWechatLogin = null;
        viewGointo.setOnClickListener(null);
        viewGointo = null;
        viewQqLogin.setOnClickListener(null);
        viewQqLogin = null;
        viewAccountLogin.setOnClickListener(null);
        viewAccountLogin = null;
        viewAutoLogin.setOnClickListener(null);
        viewAutoLogin = null;
    }
}
