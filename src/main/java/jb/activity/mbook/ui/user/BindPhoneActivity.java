/*
 * Lets a logged-in user bind a phone number, or replace the one already bound, using an SMS code.
 * initView reads the cached user, picks the bind or modify mode from whether a phone is stored,
 * and adds text watchers. The watchers keep two validity flags, and those flags decide whether the
 * send and submit buttons are enabled and clickable. Sending starts a 60-second countdown on the
 * send button before the code request. A successful request stores the token that the later bind
 * or modify request needs. On success the activity writes the new phone into the cached user info
 * and returns it as a "phone" result extra.
 */
package jb.activity.mbook.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import butterknife.BindView;

import com.norrobex.AppConfig;
import com.norrobex.account.UserManager;
import com.norrobex.util.ActivityUtils;
import com.norrobex.util.ToastUtils;

import java.util.concurrent.TimeUnit;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.user.GGUserInfo;
import jb.activity.mbook.business.setting.skin.SkinManager;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;
import jb.activity.mbook.ui.GGBaseActivity;
import jb.activity.mbook.ui.widget.GGTopView;
import jb.activity.mbook.utils.PhoneUtils;
import jb.activity.mbook.utils.SimpleTextWatcher;
import jb.activity.mbook.utils.log.LogUtil;

/**
 * 绑定手机号码
 */
public class BindPhoneActivity extends GGBaseActivity {
    /**
     * BindPhoneActivity_ViewBinding assigns each field declared here by its own id.
     */
    @BindView(R.id.btn_send)
    TextView btnSubmit, btnSend;
    @BindView(R.id.et_sms_code)
    EditText etPhone, etSmsCode;
    @BindView(R.id.topview)
    GGTopView tv;
    @BindView(R.id.ll_bind_phone_1)
    View ll_bind_phone_1;
    @BindView(R.id.tv_bind_phone_tip2)
    TextView tv_bind_phone_tip2;
    private UserRequest userRequest;
    /**
     * Set by the phone watcher. Together with smsCodeValid, it is the only input to
     * updateSubmitState.
     */
    private boolean phoneValid;
    private boolean smsCodeValid;

    private Disposable countdownDisposable;
    private int countdownSeconds = 60;
    /**
     * Filled only by a successful code request, and sent with the bind or modify request.
     */
    private String smsToken;
    GGUserInfo userInfo;
    String phone;
    boolean isBoundPhone;


    public static void startForResult(Activity activity) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        // Callers that use this entry receive RESULT_OK with a "phone" extra when binding
        // succeeds.
        activity.startActivityForResult(intent, 18);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        // The send button gets this activity as its listener only while the phone text is valid or
        // the countdown has ended, so a click here always comes from an enabled button.
        switch (v.getId()) {
            case R.id.btn_send://发送验证码
                sendSmsCode();
                break;
            case R.id.btn_submit:
                submitBind();
                break;
        }
    }


    @Override
    public void initView() {
        userInfo = UserManager.getInstance().getUserInfo();
        // Without a cached user there is nothing to bind to. The method returns before the API
        // client or any listeners are set up.
        if (userInfo == null) {
            finish();
            return;
        }
        phone = userInfo.getPhone();
        // Any non-empty stored phone switches the screen to modify mode. It hides the first input
        // block and changes the hint, tip and title.
        if (!TextUtils.isEmpty(phone)) {
            isBoundPhone = true;
        }
        userRequest = Http.http.createApi(UserRequest.class);
        ll_bind_phone_1.setVisibility(isBoundPhone ? View.GONE : View.VISIBLE);
        etPhone.setHint(isBoundPhone ? R.string.mb_phone_register_layout_1_1 : R.string.mb_phone_register_layout_1);
        tv_bind_phone_tip2.setText(isBoundPhone ? R.string.mvp_bind_phone_tip_2 : R.string.mvp_bind_phone_tip_1);
        tv.setBacktTitle(isBoundPhone ? R.string.mvp_modify_bind_phone : R.string.mvp_bind_phone);
        tv.setRightButtomsVisibility(View.GONE);
        tv.setSignDescVisibility(View.GONE);
        tv.setSearchVisibility(View.GONE); // 搜索按钮
        tv.setSelcetorVisibility(View.GONE);
        tv.setBaseActivity(this);
        // The submit button is clickable from the start, before any watcher has run, so submitBind
        // repeats its own emptiness checks.
        btnSubmit.setOnClickListener(this);
        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the field text, not the callback's sequence, and checks the trimmed value.
                if (PhoneUtils.isValidPhone(etPhone.getText().toString().trim())) {
                    phoneValid = true;
                    btnSend.setEnabled(true);
                    // The listener is attached and removed together with the enabled state, so a
                    // disabled button cannot fire onClick.
                    btnSend.setOnClickListener(BindPhoneActivity.this);
                } else {
                    phoneValid = false;
                    btnSend.setOnClickListener(null);
                    btnSend.setEnabled(false);
                }
                updateSubmitState();
            }
        });
        etSmsCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String code = etSmsCode.getText().toString().trim();
                // The code counts as valid only at exactly six characters after trimming, so five
                // or seven disable submit.
                if (!TextUtils.isEmpty(code) && code.length() == 6) {
                    smsCodeValid = true;
                } else {
                    smsCodeValid = false;
                }
                updateSubmitState();
            }
        });

        applyTheme();
    }

    private void updateSubmitState() {
        // Submit needs both flags. A change to either field calls this again.
        if (phoneValid && smsCodeValid) {
            btnSubmit.setOnClickListener(this);
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setOnClickListener(null);
            btnSubmit.setEnabled(false);
        }
    }

    /**
     * 发送验证码
     */
    private void sendSmsCode() {
        ActivityUtils.hideSoftInput(BindPhoneActivity.this);
        String phone = etPhone.getText().toString().trim();
        if (!PhoneUtils.isValidPhone(phone)) {
            ToastUtils.show(this, getString(R.string.getpwview_1));
            return;
        }
        // The countdown starts before the request, so the button locks at once. The error handler
        // stops the countdown again.
        startCountdown();
        userRequest.getSmsCode(phone, String.valueOf(2), RequestImpl.buildSmsCode()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String token) throws Exception {
                // The token is kept for submitBind. A new send replaces it.
                BindPhoneActivity.this.smsToken = token;
                ToastUtils.show(BindPhoneActivity.this, "成功发送验证码");
                LogUtil.debug("success");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtils.show(BindPhoneActivity.this, throwable.getMessage());
                if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                    countdownDisposable.dispose();
                }
                // Restores the idle label and clickability so the user can retry at once instead
                // of waiting for the countdown.
                btnSend.setText(R.string.edituserinfoactivity_8);
                btnSend.setEnabled(true);
                btnSend.setOnClickListener(BindPhoneActivity.this);
            }
        });
    }

    private void submitBind() {
        ActivityUtils.hideSoftInput(BindPhoneActivity.this);
        String smsCode = etSmsCode.getText().toString().trim();
        // This local phone is the newly typed number, while this.phone holds the previously bound
        // one.
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.show(BindPhoneActivity.this, R.string.coldloginview_1);
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(BindPhoneActivity.this, R.string.getpwview_1);
            return;
        }
        showLoading();
        if (isBoundPhone) {
            String mobileSrc = AppConfig.mobileSrc;
            // The modify request sends both the old number (this.phone) and the new one, along
            // with the token and code.
            userRequest.modifyBindPhone(mobileSrc, this.phone, phone, smsToken, smsCode, RequestImpl.buildModifyBindPhone()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String message) throws Exception {
                    LogUtil.debug(message);
                    hideLoading();
                    // Marks the user info as changed for other screens, and updates the cached
                    // user so it matches the new number.
                    AppConfig.userInfoChanged = 1;
                    userInfo.setPhone(phone);
                    Intent data = new Intent();
                    data.putExtra("phone", phone);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    LogUtil.error(throwable);
                    ToastUtils.show(BindPhoneActivity.this, throwable.getMessage());
                    hideLoading();
                }
            });
        } else {
            // Plain bind sends only the new number, the token and the code.
            userRequest.bindPhone(phone, smsToken, smsCode, RequestImpl.buildBindPhone()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String message) throws Exception {
                    LogUtil.debug(message);
                    hideLoading();
                    AppConfig.userInfoChanged = 1;
                    userInfo.setPhone(phone);
                    Intent data = new Intent();
                    data.putExtra("phone", phone);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    LogUtil.error(throwable);
                    ToastUtils.show(BindPhoneActivity.this, throwable.getMessage());
                    hideLoading();
                }
            });
        }
    }

    @Override
    protected void applyTheme() {
        super.applyTheme();
        tv.setTopBackground(SkinManager.getTopBackgroundColor(this), SkinManager.getTopTextColor(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.mvp_layout_bind_phone;
    }

    private void startCountdown() {
        // Any earlier countdown is stopped first, so only one timer drives the button.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        countdownSeconds = 60;
        // The first tick fires immediately. Tick 0 shows 59 and tick 59 shows 0, then tick 60
        // finds the count at 0, restores the button and disposes the timer.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        if (countdownSeconds > 0) {
                            countdownSeconds--;
                            btnSend.setText(getString(R.string.edituserinfoactivity_6) + countdownSeconds + getString(R.string.edituserinfoactivity_7));
                            btnSend.setEnabled(false);
                        } else if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                            btnSend.setText(R.string.edituserinfoactivity_8);
                            btnSend.setEnabled(true);
                            btnSend.setOnClickListener(BindPhoneActivity.this);
                            countdownDisposable.dispose();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so no tick updates the button after the activity is gone.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }
}
