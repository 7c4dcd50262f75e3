/*
 * Lets a user who forgot the password request an SMS code for a phone number, or dial a support
 * line. Clicks reach onViewClick through the generated binding. sendSmsCode validates the number,
 * requests the code and, on success, opens ResetPwdActivity with the number and the returned code.
 * Separately, onCreate listens on a shared event stream and closes this screen when a
 * ResetPwdEvent arrives. A single CompositeDisposable holds both the listener and the SMS
 * requests, and onDestroy cancels them together.
 */
package jb.activity.mbook.ui.user;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrobex.util.ActivityUtils;
import com.norrobex.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.rxbus.ResetPwdEvent;
import jb.activity.mbook.manager.AdWallManager;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;
import jb.activity.mbook.ui.GGBaseActivity;
import jb.activity.mbook.ui.widget.GGTopView;
import jb.activity.mbook.utils.PhoneUtils;
import jb.activity.mbook.utils.log.LogUtil;

public class ForgetPwdActivity extends GGBaseActivity {

    @BindView(R.id.topView)
    GGTopView tv;
    @BindView(R.id.btn_get_code)
    Button btn_get_code;
    @BindView(R.id.btn_cell_call)
    Button btn_cell_call;
    @BindView(R.id.et_phone)
    EditText et_phone;
    private UserRequest userRequest;
    /**
     * Written only in the success handler of sendSmsCode, right before it is passed to
     * ResetPwdActivity.
     */
    private String smsCode; //getSmsCode 的应答, 重置密码时与用户收到的验证码一起提交
    /**
     * Created in onCreate, so sendSmsCode depends on it existing before any click can add a
     * request to it.
     */
    private CompositeDisposable compositeDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        compositeDisposable = new CompositeDisposable();
        // Every event on the stream is logged, but only a ResetPwdEvent closes the screen.
        // Delivery is moved to the main thread because finish() acts on the activity.
        Flowable<Object> objectObservable = AdWallManager.getInstance().getRepository().observeEvents();
        Disposable disposable = objectObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        LogUtil.info("i am on the way ++++++++++++");
                        if (o instanceof ResetPwdEvent) {
                            finish();
                        }
                    }
                });
        compositeDisposable.add(disposable);
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops the event listener and any pending SMS request
        // from calling finish(), hideLoading or starting an activity on a destroyed screen.
        compositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public void initView() {
        // sendSmsCode uses this request object, so it must be set before the first click.
        userRequest = Http.http.createApi(UserRequest.class);
        tv.setBacktTitle(R.string.personitem7);
        tv.setSignDescVisibility(View.GONE);
        tv.setSearchVisibility(View.GONE);
        tv.setSelcetorVisibility(GGTopView.GONE);
        tv.setRightButtomsVisibility(View.GONE);
        tv.setBaseActivity(this);
    }

    @OnClick
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                MobclickAgent.onEvent(this, "account_my_acount_retrieve_password_click_next_");
                sendSmsCode();
                break;
            case R.id.btn_cell_call:
                MobclickAgent.onEvent(this, "account_my_acount_retrieve_password_click_instantly_dial");
                dialServicePhone();
                break;
        }
    }

    /**
     * Validation runs before any network work. An empty or invalid trimmed number only shows a
     * toast and never turns the loading indicator on. The second request argument is the string
     * "1". Both the success path and the failure path hide the loading indicator, and the request
     * is added to compositeDisposable so onDestroy can cancel it.
     */
    public void sendSmsCode() {
        ActivityUtils.hideKeyboard(this);

        final String phone = et_phone.getText().toString().trim();
        if (!PhoneUtils.isPhoneValid(phone)) {
            ToastUtils.showToast(this, getString(R.string.getpwview_1));
            return;
        }

        // From here on, each of the two handlers below must call hideLoading, or the indicator
        // stays up.
        showLoading();

        Map<String, Object> remark = RequestImpl.buildSmsCode();

        compositeDisposable.add(userRequest.getSmsCode(phone, String.valueOf(1), remark)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        handleSmsCode(s);
                    }

                    public void handleSmsCode(String smsCode) throws Exception {
                        // Keeps the server's reply and forwards it, with the same phone captured
                        // above, to the reset screen.
                        ForgetPwdActivity.this.smsCode = smsCode;
                        LogUtil.info("success");

                        MobclickAgent.onEvent(ForgetPwdActivity.this, "account_my_acount_retrieve_password_click_next_success");
                        hideLoading();
                        ResetPwdActivity.start(ForgetPwdActivity.this, phone, ForgetPwdActivity.this.smsCode);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleSmsError(throwable);
                    }

                    public void handleSmsError(Throwable throwable) throws Exception {
                        // The throwable's own message is shown as the toast text, so a throwable
                        // without a message gives an empty toast.
                        ToastUtils.showToast(ForgetPwdActivity.this, throwable.getMessage());
                        hideLoading();
                    }
                }));
    }

    /**
     * Places the call only when ActivityUtils.checkPermission reports CALL_PHONE as available;
     * otherwise a tap does nothing here. The number comes from a string resource and is sent as a
     * tel: URI with ACTION_CALL, which dials directly instead of opening the dialer.
     */
    public void dialServicePhone() {
        if (ActivityUtils.checkPermission(Manifest.permission.CALL_PHONE, this))
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.norrobex_phone))));
    }

    @Override
    public int getLayoutId() {
        return R.layout.mvp_activity_forget_pwd;
    }
}
