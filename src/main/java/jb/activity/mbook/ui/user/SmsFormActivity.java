package jb.activity.mbook.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import io.reactivex.functions.Consumer;

import com.norrobex.util.ToastUtils;

import jb.activity.mbook.R;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.UserRequest;
import jb.activity.mbook.ui.GGBaseActivity;
import jb.activity.mbook.ui.widget.GGTopView;
import jb.activity.mbook.utils.log.LogUtil;

/**
 * A form that an SMS code confirms (register, reset password): the top bar with only its title and
 * back, the code and password fields, the check that both are filled, and a request's failure.
 */
abstract class SmsFormActivity extends GGBaseActivity {

    GGTopView tv;
    EditText etSmsCode, etPassword;
    UserRequest userRequest;

    /** A request failed: the error is logged, the loading dialog hidden and its message shown. */
    final Consumer<Throwable> onFailure = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            LogUtil.error(throwable);
            hideLoading();
            ToastUtils.show(SmsFormActivity.this, throwable.getMessage());
        }
    };

    void initForm(int title) {
        tv = (GGTopView) findViewById(R.id.topview);
        etSmsCode = (EditText) findViewById(R.id.et_sms_code);
        etPassword = (EditText) findViewById(R.id.et_password);
        userRequest = Http.http.createApi(UserRequest.class);
        tv.setBacktTitle(title);
        tv.setSignDescVisibility(View.GONE);
        tv.setSearchVisibility(View.GONE);
        tv.setSelcetorVisibility(View.GONE);
        tv.setRightButtomsVisibility(View.GONE);
        tv.setBaseActivity(this);
    }

    /** Whether the code and the password are filled; else toasts the first missing (emptyPwd for the password). */
    boolean checkFilled(String smsCode, String pwd, int emptyPwd) {
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.show(this, R.string.coldloginview_1);
            return false;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show(this, emptyPwd);
            return false;
        }
        return true;
    }
}
