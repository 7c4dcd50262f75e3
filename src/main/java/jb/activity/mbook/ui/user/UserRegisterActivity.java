package jb.activity.mbook.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import com.norrobex.util.ActivityUtils;
import com.norrobex.util.ToastUtils;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.user.GGLoginInfo;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.utils.PhoneUtils;

/**
 * 手机号注册: 取短信验证码, 填密码后注册. 成功时以 RESULT_OK 返回 "phone" 和 "pwd", LoginActivity 用它们登录.
 */
public class UserRegisterActivity extends SmsFormActivity {

    /** 注册用的短信类型 (1 是找回密码, 2 是绑定手机) */
    private static final int SMS_TYPE_REGISTER = 0;

    EditText etPhone;
    TextView btnSend, btnSubmit;
    private String smsToken;

    @Override
    public int getLayoutId() {
        return R.layout.mvp_activity_register;
    }

    @Override
    public void initView() {
        initForm(R.string.register_title);
        etPhone = (EditText) findViewById(R.id.et_phone);
        btnSend = (TextView) findViewById(R.id.btn_send);
        btnSubmit = (TextView) findViewById(R.id.btn_submit);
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
        if (!checkFilled(smsCode, pwd, R.string.userloginview2_2)) {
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
                }, onFailure);
    }
}
