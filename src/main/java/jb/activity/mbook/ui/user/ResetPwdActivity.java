package jb.activity.mbook.ui.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import com.norrobex.util.ActivityUtils;
import com.norrobex.util.ToastUtils;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.rxbus.ResetPwdEvent;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.manager.AdWallManager;

/**
 * 重置密码: 填收到的短信验证码和新密码. 成功后发 ResetPwdEvent (ForgetPwdActivity 随之关闭) 并关闭.
 */
public class ResetPwdActivity extends SmsFormActivity {

    private static final String EXTRA_PHONE = "phone";
    private static final String EXTRA_SMS_TOKEN = "sms_token";

    /**
     * @param smsToken getSmsCode 的应答, 与用户填的验证码一起提交
     */
    public static void start(Context context, String phone, String smsToken) {
        Intent intent = new Intent(context, ResetPwdActivity.class);
        intent.putExtra(EXTRA_PHONE, phone);
        intent.putExtra(EXTRA_SMS_TOKEN, smsToken);
        context.startActivity(intent);
    }

    private String phone;
    private String smsToken;

    @Override
    public int getLayoutId() {
        return R.layout.mvp_activity_reset_pwd;
    }

    @Override
    public void initView() {
        phone = getIntent().getStringExtra(EXTRA_PHONE);
        smsToken = getIntent().getStringExtra(EXTRA_SMS_TOKEN);
        initForm(R.string.personitem7);
        ((TextView) findViewById(R.id.tv_reset_phone)).setText(getString(R.string.reset_pwd_phone, phone));
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            resetPwd();
        }
    }

    private void resetPwd() {
        ActivityUtils.hideSoftInput(this);
        String smsCode = etSmsCode.getText().toString().trim();
        String pwd = etPassword.getText().toString();
        if (!checkFilled(smsCode, pwd, R.string.reset_pwd_empty)) {
            return;
        }
        showLoading();
        userRequest.resetPwd(phone, smsToken, smsCode, pwd, RequestImpl.buildResetPwd())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String message) throws Exception {
                        hideLoading();
                        ToastUtils.show(ResetPwdActivity.this, message);
                        AdWallManager.getInstance().post(new ResetPwdEvent());
                        finish();
                    }
                }, onFailure);
    }
}
