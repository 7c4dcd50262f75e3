package jb.activity.mbook.ui.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import com.norrobex.util.ActivityUtils;
import com.norrobex.util.ToastUtils;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.user.GGLoginInfo;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;
import jb.activity.mbook.ui.GGBaseActivity;
import jb.activity.mbook.ui.widget.GGTopView;
import jb.activity.mbook.utils.PhoneUtils;
import jb.activity.mbook.utils.log.LogUtil;

/**
 * 手机号注册: 取短信验证码, 填密码后注册. 成功时以 RESULT_OK 返回 "phone" 和 "pwd", LoginActivity 用它们登录.
 */
public class UserRegisterActivity extends GGBaseActivity {

    /** 注册用的短信类型 (1 是找回密码, 2 是绑定手机) */
    private static final int SMS_TYPE_REGISTER = 0;

    GGTopView tv;
    EditText etPhone, etSmsCode, etPassword;
    TextView btnSend, btnSubmit;
    private UserRequest userRequest;
    private String smsToken;

    @Override
    public int getLayoutId() {
        return R.layout.mvp_activity_register;
    }

    @Override
    public void initView() {
        tv = (GGTopView) findViewById(R.id.topview);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etSmsCode = (EditText) findViewById(R.id.et_sms_code);
        etPassword = (EditText) findViewById(R.id.et_password);
        btnSend = (TextView) findViewById(R.id.btn_send);
        btnSubmit = (TextView) findViewById(R.id.btn_submit);
        userRequest = Http.http.createApi(UserRequest.class);
        tv.setBacktTitle(R.string.register_title);
        tv.setSignDescVisibility(View.GONE);
        tv.setSearchVisibility(View.GONE);
        tv.setSelcetorVisibility(View.GONE);
        tv.setRightButtomsVisibility(View.GONE);
        tv.setBaseActivity(this);
        btnSend.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send:
                sendSmsCode();
                break;
            case R.id.btn_submit:
                register();
                break;
        }
    }

    private void sendSmsCode() {
        ActivityUtils.hideSoftInput(this);
        String phone = etPhone.getText().toString().trim();
        if (!PhoneUtils.isValidPhone(phone)) {
            ToastUtils.show(this, getString(R.string.getpwview_1));
            return;
        }
        btnSend.setEnabled(false);
        userRequest.getSmsCode(phone, String.valueOf(SMS_TYPE_REGISTER), RequestImpl.buildSmsCode())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String token) throws Exception {
                        smsToken = token;
                        btnSend.setEnabled(true);
                        ToastUtils.show(UserRegisterActivity.this, "成功发送验证码");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        btnSend.setEnabled(true);
                        ToastUtils.show(UserRegisterActivity.this, throwable.getMessage());
                    }
                });
    }

    private void register() {
        ActivityUtils.hideSoftInput(this);
        final String phone = etPhone.getText().toString().trim();
        final String pwd = etPassword.getText().toString();
        String smsCode = etSmsCode.getText().toString().trim();
        if (!PhoneUtils.isValidPhone(phone)) {
            ToastUtils.show(this, getString(R.string.getpwview_1));
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.show(this, R.string.coldloginview_1);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show(this, R.string.userloginview2_2);
            return;
        }
        showLoading();
        userRequest.register(phone, pwd, smsToken, smsCode, RequestImpl.buildRegister())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GGLoginInfo>() {
                    @Override
                    public void accept(GGLoginInfo loginInfo) throws Exception {
                        hideLoading();
                        Intent data = new Intent();
                        data.putExtra("phone", phone);
                        data.putExtra("pwd", pwd);
                        setResult(RESULT_OK, data);
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.error(throwable);
                        hideLoading();
                        ToastUtils.show(UserRegisterActivity.this, throwable.getMessage());
                    }
                });
    }
}
