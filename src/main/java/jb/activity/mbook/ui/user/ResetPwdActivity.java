package jb.activity.mbook.ui.user;

import android.content.Context;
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
import jb.activity.mbook.bean.rxbus.ResetPwdEvent;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;
import jb.activity.mbook.manager.AdWallManager;
import jb.activity.mbook.ui.GGBaseActivity;
import jb.activity.mbook.ui.widget.GGTopView;
import jb.activity.mbook.utils.log.LogUtil;

/**
 * 重置密码: 填收到的短信验证码和新密码. 成功后发 ResetPwdEvent (ForgetPwdActivity 随之关闭) 并关闭.
 */
public class ResetPwdActivity extends GGBaseActivity {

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

    GGTopView tv;
    EditText etSmsCode, etPassword;
    private UserRequest userRequest;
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
        tv = (GGTopView) findViewById(R.id.topview);
        etSmsCode = (EditText) findViewById(R.id.et_sms_code);
        etPassword = (EditText) findViewById(R.id.et_password);
        ((TextView) findViewById(R.id.tv_reset_phone)).setText(getString(R.string.reset_pwd_phone, phone));
        findViewById(R.id.btn_submit).setOnClickListener(this);
        userRequest = Http.http.createApi(UserRequest.class);
        tv.setBacktTitle(R.string.personitem7);
        tv.setSignDescVisibility(View.GONE);
        tv.setSearchVisibility(View.GONE);
        tv.setSelcetorVisibility(View.GONE);
        tv.setRightButtomsVisibility(View.GONE);
        tv.setBaseActivity(this);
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
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.show(this, R.string.coldloginview_1);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show(this, R.string.reset_pwd_empty);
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
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.error(throwable);
                        hideLoading();
                        ToastUtils.show(ResetPwdActivity.this, throwable.getMessage());
                    }
                });
    }
}
