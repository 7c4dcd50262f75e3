/*
 * Connects LoginActivity's annotated fields and its click handler to views under a given root.
 * Each required id is looked up and cast to the field's type. The six clickable views, the forget
 * and register links, the QQ, WeChat and Huawei buttons and the login button, all route to
 * onViewClick through debouncing listeners. unbind clears the fields and listeners, and it may run
 * only once.
 */
package jb.activity.mbook.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jb.activity.mbook.R;
import jb.activity.mbook.business.login.AnimLoginView;
import jb.activity.mbook.ui.widget.GGTopView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Listener holders are kept apart from the activity's fields so unbind can detach listeners
   * after the fields are nulled. btnLoginView has no counterpart field in the activity.
   */
  private View tvFindPwdView;
  private View tvRegisterView;
  private View btnLoginQqView;
  private View btnLoginWxView;
  private View btnLoginHuaweiView;
  private View btnLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredViewAsType(source, R.id.topview, "field 'topView'", GGTopView.class);
    // The account and password inputs are not bound here. initView pulls them out of this
    // AnimLoginView.
    target.animLoginView = Utils.findRequiredViewAsType(source, R.id.anim_login_view, "field 'animLoginView'", AnimLoginView.class);
    // A missing id makes findRequiredView fail with the quoted description, so every view listed
    // here must exist in the login layout.
    view = Utils.findRequiredView(source, R.id.tv_login_forget, "field 'tvFindPwd' and method 'onViewClick'");
    target.tvFindPwd = Utils.castView(view, R.id.tv_login_forget, "field 'tvFindPwd'", TextView.class);
    tvFindPwdView = view;
    // The debouncing listener ignores a click that follows another before the first has been
    // reset, so a quick double tap on a login button does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_register, "field 'tvRegister' and method 'onViewClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_login_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_qq, "field 'btnLoginQQ' and method 'onViewClick'");
    target.btnLoginQQ = Utils.castView(view, R.id.btn_login_qq, "field 'btnLoginQQ'", Button.class);
    btnLoginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_wechat, "field 'btnLoginWX' and method 'onViewClick'");
    target.btnLoginWX = Utils.castView(view, R.id.btn_login_wechat, "field 'btnLoginWX'", Button.class);
    btnLoginWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_huawei, "field 'btn_login_huawei' and method 'onViewClick'");
    target.btn_login_huawei = Utils.castView(view, R.id.btn_login_huawei, "field 'btn_login_huawei'", Button.class);
    btnLoginHuaweiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ll_login_change_tips = Utils.findRequiredViewAsType(source, R.id.ll_login_change_tips, "field 'll_login_change_tips'", LinearLayout.class);
    target.tvPrivate = Utils.findRequiredViewAsType(source, R.id.tv_private, "field 'tvPrivate'", TextView.class);
    // The login button only gets a click listener, because the activity declares no field for it.
    // onViewClick tells it apart by the id mvp_btn_login.
    view = Utils.findRequiredView(source, R.id.mvp_btn_login, "method 'onViewClick'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.animLoginView = null;
    target.tvFindPwd = null;
    target.tvRegister = null;
    target.btnLoginQQ = null;
    target.btnLoginWX = null;
    target.btn_login_huawei = null;
    target.ll_login_change_tips = null;
    target.tvPrivate = null;

    // Detaching each listener drops the reference it holds to the activity through target.
    tvFindPwdView.setOnClickListener(null);
    tvFindPwdView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    btnLoginQqView.setOnClickListener(null);
    btnLoginQqView = null;
    btnLoginWxView.setOnClickListener(null);
    btnLoginWxView = null;
    btnLoginHuaweiView.setOnClickListener(null);
    btnLoginHuaweiView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
