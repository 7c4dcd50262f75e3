/*
 * Signs the user in by account and password, through QQ or WeChat via ThirdPartyLoginHelper, or,
 * in the Huawei package build, through an HMS login followed by autoLogin. Every path that gets a
 * GGLoginInfo ends in handleLoginInfo. That method saves the session, copies the credentials into
 * AppConfig, broadcasts the change of user number, fetches the user info and closes the screen.
 * Registration runs for a result, and a successful result fills in the inputs and logs in
 * automatically. initView also starts a chain of permission requests, code 101 and then storage
 * code 102, which onRequestPermissionsResult keeps repeating while they are denied.
 */
package jb.activity.mbook.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrobex.AppConfig;
import com.norrobex.account.AccountManager;
import com.norrobex.recharge.RechargeActivity;
import com.norrobex.account.UserManager;
import com.norrobex.util.ActivityUtils;
import com.norrobex.util.ToastUtils;
import com.huawei.android.hms.agent.HWHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import jb.activity.mbook.R;
import jb.activity.mbook.session.LoginSession;
import jb.activity.mbook.bean.user.GGLoginInfo;
import jb.activity.mbook.bean.user.GGUserInfo;
import jb.activity.mbook.business.login.AnimLoginView;
import jb.activity.mbook.business.setting.skin.SkinManager;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;
import jb.activity.mbook.storage.StorageHelper;
import jb.activity.mbook.ui.GGBaseActivity;
import jb.activity.mbook.ui.widget.GGTopView;
import jb.activity.mbook.utils.MissionPrefs;
import jb.activity.mbook.utils.PermissionUtils;
import jb.activity.mbook.utils.ThirdPartyLoginHelper;
import jb.activity.mbook.utils.log.LogUtil;

public class LoginActivity extends GGBaseActivity implements ThirdPartyLoginHelper.LoginCallback {

    @BindView(R.id.topview)
    GGTopView topView;
    @BindView(R.id.anim_login_view)
    AnimLoginView animLoginView;

    @BindView(R.id.tv_login_forget)
    TextView tvFindPwd;
    @BindView(R.id.tv_login_register)
    TextView tvRegister;
    @BindView(R.id.btn_login_qq)
    Button btnLoginQQ;
    @BindView(R.id.btn_login_wechat)
    Button btnLoginWX;
    @BindView(R.id.btn_login_huawei)
    Button btn_login_huawei;
    @BindView(R.id.ll_login_change_tips)
    LinearLayout ll_login_change_tips;
    @BindView(R.id.tv_private)
    TextView tvPrivate;
    EditText accountInput;
    EditText passwordInput;
    UserRequest userRequest;

    /**
     * Built with this activity as its LoginCallback, so third-party results arrive in onLogin. It
     * also needs onActivityResult forwarded to it.
     */
    private ThirdPartyLoginHelper loginHelper;
    /**
     * Filled from the input on each loginWithAccount call rather than being kept in sync with it.
     */
    private String account;

    private String password;
    /**
     * Records whether the last permission check or result for code 101 found the permission
     * granted.
     */
    private boolean hasStoragePermission = false;

    @Override
    public void initView() {
        loginHelper = new ThirdPartyLoginHelper(LoginActivity.this, this);
        userRequest = Http.http.createApi(UserRequest.class);
        topView.setBaseActivity(this);
        topView.setSignDescVisibility(View.GONE);
        topView.setSearchVisibility(View.GONE);
        topView.setSelcetorVisibility(GGTopView.GONE);
        topView.setBacktTitle("登录");
        // The inputs belong to AnimLoginView, which exposes them as plain views, hence the casts.
        accountInput = (EditText) animLoginView.getAccountInputView();
        passwordInput = (EditText) animLoginView.getPasswordInputView();

        AppConfig.getGgnum();

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // The to_register extra opens registration immediately, with code 1002.
            // onActivityResult treats 1002 differently from the manual register link's 1001:
            // cancelling 1002 also closes this screen.
            if (bundle != null && bundle.getBoolean("to_register")) {
                openActivityForResult(UserRegisterActivity.class, 1002);
            }
        }

        // The Huawei package build shows only the Huawei button and connects HWHelper up front.
        // One other specific package only hides the WeChat button.
        if ("jb.activity.mbook.huawei".equals(getPackageName())) {
            btn_login_huawei.setVisibility(View.VISIBLE);
            btnLoginQQ.setVisibility(View.GONE);
            btnLoginWX.setVisibility(View.GONE);
            HWHelper helper = new HWHelper(this);
            helper.connect();
        } else if ("com.jb.bdbook.dgifaekcccbeakdeagjgkchieifkdjedaekdiijea".equals(getPackageName())) {
            btnLoginWX.setVisibility(View.GONE);
        }
        // A true return means the permission is already held, so storage is set up at once and the
        // storage permission request follows. Otherwise the answer arrives later in
        // onRequestPermissionsResult under code 101.
        if (PermissionUtils.checkAndRequestPermissions(this, "用户登录需要获取权限", 101)) {
            hasStoragePermission = true;
            StorageHelper.initStorage(this);
            PermissionUtils.requestStoragePermission(this, "书籍文件需要获取文件权限", 102);
        } else {
            hasStoragePermission = false;
        }
        initPrivacyText();
        initTopView();
    }

    public void initTopView() {
        topView.setTopBackground(SkinManager.getTopBackground(LoginActivity.this),SkinManager.getTopBackIcon(topView.getContext()));//皮肤主题颜色
        topView.setCenterTitleColor(getResources().getColor(R.color.topview_color));//标题文字颜色
    }

    private void initPrivacyText() {
        // The spans use fixed character offsets into the layout's text, so changing that text
        // means changing the offsets too.
        SpannableStringBuilder ssb = new SpannableStringBuilder(tvPrivate.getText().toString());
        ForegroundColorSpan fgcspan = new ForegroundColorSpan(Color.BLUE);
        ForegroundColorSpan fgcspan1 = new ForegroundColorSpan(Color.BLUE);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(jb.activity.mbook.ui.user.LoginActivity.this, RechargeActivity.class);
                intent.putExtra(RechargeActivity.EXTRA_URL, "http://app.example/webApp/serviceTerms/index.html");
                startActivity(intent);
            }
        };

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(jb.activity.mbook.ui.user.LoginActivity.this, RechargeActivity.class);
                intent.putExtra(RechargeActivity.EXTRA_URL, "http://app.example/webApp/serviceTerms/privacyPolicy.html");
                startActivity(intent);
            }
        };
        // End offsets are exclusive: 15 to 19 covers characters 15, 16, 17 and 18, and 20 to 24
        // covers 20 through 23, leaving character 19 plain between the two links.
        ssb.setSpan(clickableSpan, 15, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(clickableSpan1, 20, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(fgcspan, 15, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(fgcspan1, 20, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrivate.setText(ssb);
        // Without LinkMovementMethod the ClickableSpans would be drawn but never receive taps.
        tvPrivate.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login_qq:
                MobclickAgent.onEvent(this, "leading_login_click_QQ");
                loginWithQq();
                break;
            case R.id.btn_login_wechat:
                MobclickAgent.onEvent(this, "leading_login_click_wechat");
                loginWithWechat();
                break;
            case R.id.tv_login_forget:
                MobclickAgent.onEvent(this, "leading_login_click_retrieve_password");
                openActivity(ForgetPwdActivity.class);
                break;
            case R.id.tv_login_register:
                MobclickAgent.onEvent(this, "leading_login_click_register_moblie");
                openActivityForResult(UserRegisterActivity.class, 1001);
                break;
            case R.id.mvp_btn_login:
                MobclickAgent.onEvent(this, "leading_login_lick_login_in");
                loginWithAccount();
                break;
            case R.id.btn_login_huawei:
                // The Huawei login repeats the same permission check as initView. When the
                // permission is not yet held, the click only requests it, and the user has to tap
                // again after granting.
                if (PermissionUtils.checkAndRequestPermissions(this, "用户登录需要获取权限", 101)) {
                    hasStoragePermission = true;
                    StorageHelper.initStorage(this);
                    HWHelper.login(this, new HWHelper.HWInterface() {
                        @Override
                        public void onLogin() {
                            showLoading();
                            // autoLogin takes no typed credentials. Its result goes through
                            // onLogin into handleLoginInfo, and the indicator is hidden only after
                            // that call returns.
                            userRequest.autoLogin(RequestImpl.getAutoLogin())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<GGLoginInfo>() {
                                        @Override
                                        public void accept(GGLoginInfo loginInfo) throws Exception {
                                            onLoginResult(loginInfo);
                                        }

                                        public void onLoginResult(GGLoginInfo loginInfo) throws Exception {
                                            LoginActivity.this.onLogin(loginInfo);
                                            hideLoading();
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            onLoginError(throwable);
                                        }

                                        public void onLoginError(Throwable throwable) throws Exception {
                                            LogUtil.error(throwable);
                                            ToastUtils.showToast(LoginActivity.this, throwable.getMessage());
                                            hideLoading();
                                        }
                                    });
                        }
                    });
                } else {
                    hasStoragePermission = false;
                }
                break;
            default:
                break;
        }
    }

    /**
     * qq登录
     */
    private void loginWithQq() {
        loginHelper.qqLogin();
    }

    private void loginWithWechat() {
        loginHelper.wechatLogin();
    }

    /**
     * An empty account or password stops with a toast before the loading indicator starts.
     */
    private void loginWithAccount() {
        account = accountInput.getText().toString();
        password = passwordInput.getText().toString();

        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            ToastUtils.showToast(this, getResources().getString(R.string.userloginview2_2));
            return;
        }
        showLoading();
        ActivityUtils.hideKeyboard(this);
        // The mission state is reset to 0 and AppConfig.account is set before the request, so both
        // changes stay in place even when the login fails.
        MissionPrefs.setMissionState(LoginActivity.this, 0);

        AppConfig.account = account;
        Map<String, Object> remarkInfo = RequestImpl.buildLogin();
        userRequest.login(account, password, remarkInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GGLoginInfo>() {
                    @Override
                    public void accept(GGLoginInfo ggLoginInfo) throws Exception {
                        onLoginResult(ggLoginInfo);
                    }

                    public void onLoginResult(GGLoginInfo loginInfo) throws Exception {
                        // The indicator is hidden before handleLoginInfo, which keeps the screen
                        // open while the user info is being fetched.
                        hideLoading();
                        handleLoginInfo(loginInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onLoginError(throwable);
                    }

                    public void onLoginError(Throwable throwable) throws Exception {
                        LogUtil.error(throwable);
                        hideLoading();
                        ToastUtils.showToast(LoginActivity.this, throwable.getMessage());
                    }
                });
    }

    /**
     * A null result returns silently: nothing is stored and the screen stays open. The old user
     * number is read before setGgnum overwrites it, so the action_ggnum_chg broadcast carries the
     * previous value under oldggnum. The screen is finished only when fetchUserInfo delivers a
     * non-null user; otherwise the session and AppConfig are already updated, but the user gets a
     * failure toast and stays here.
     */
    private void handleLoginInfo(GGLoginInfo loginInfo) {
        if (loginInfo == null) {
            return;
        }
        // The cached user is cleared first so that fetchUserInfo below loads the new account's
        // data.
        UserManager.getInstance().clearCache();
        LogUtil.info(loginInfo);
        LoginSession.loginInfo = loginInfo;
        LoginSession.save();

        LogUtil.info("广播通知全局登录成功");
        String oldGgnum = AppConfig.getGgnum();
        AppConfig.setGgnum(String.valueOf(loginInfo.getGgid()));
        AppConfig.pass = loginInfo.getPass();
        AppConfig.sid = loginInfo.getSid();
        AppConfig.account = loginInfo.getAccount();
        AppConfig.isNewUser = loginInfo.getIsNewUser();

        AccountManager.getInstance().refresh();
        Intent intent = new Intent();
        intent.setAction("action_ggnum_chg");
        intent.putExtra("oldggnum", oldGgnum);
        sendBroadcast(intent);

        UserManager.getInstance().fetchUserInfo(new UserManager.UserInfoCallback() {
            @Override
            public void onUserInfoLoaded(GGUserInfo userInfo) {
                if (userInfo != null) {
                    showShelfTab();
                    LoginActivity.this.finish();
                } else {
                    ToastUtils.showToast(LoginActivity.this, "登录失败，请稍后重试");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to the third-party helper first, whatever the request code, so QQ
        // and WeChat replies are never lost to the branches below.
        loginHelper.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1001 || requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK) {
                // On success, registration returns the phone and password extras. They are written
                // into the inputs because loginWithAccount reads from the inputs, not from
                // arguments. The early return skips super.onActivityResult.
                String account = data.getStringExtra("phone");
                String pwd = data.getStringExtra("pwd");
                accountInput.setText(account);
                passwordInput.setText(pwd);
                ToastUtils.showToast(this, "自动登录中");

                loginWithAccount();
                return;
            } else if (requestCode == 1002) {
                // Cancelling the registration opened by to_register (code 1002) closes login as
                // well. Cancelling code 1001 leaves the user here.
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLogin(GGLoginInfo loginInfo) {
        handleLoginInfo(loginInfo);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case 101:
                // An empty grantResults, as when the request is interrupted, changes nothing. A
                // denial of code 101 requests it again through checkAndRequestPermissions, so the
                // prompt returns until it is granted.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        StorageHelper.initStorage(this);
                        PermissionUtils.requestStoragePermission(this, "书籍文件需要获取文件权限", 102);
                        hasStoragePermission = true;
                    } else {
                        if (PermissionUtils.checkAndRequestPermissions(this, "用户登录需要获取权限", 101)) {
                            hasStoragePermission = true;
                            StorageHelper.initStorage(this);
                            PermissionUtils.requestStoragePermission(this, "书籍文件需要获取文件权限", 102);
                        } else {
                            hasStoragePermission = false;
                        }
                    }
                }
                break;
            case 102:
                // A denied storage permission is requested again straight away. Other request
                // codes go to the base class.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    PermissionUtils.requestStoragePermission(this, "书籍文件需要获取文件权限", 102);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.mvp_activity_login;
    }
}
