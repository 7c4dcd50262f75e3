package jb.activity.mbook.business.login;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import jb.activity.mbook.R;

/**
 * 登录输入框: 帐号 (手机号) 和密码. 获得焦点的输入框渐显, 另一个变淡.
 */
public class AnimLoginView extends LinearLayout implements View.OnFocusChangeListener {

    private EditText accountInput;
    private EditText passwordInput;

    public AnimLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.mvp_layout_anim_login, this);
        accountInput = (EditText) findViewById(R.id.et_login_account);
        passwordInput = (EditText) findViewById(R.id.et_login_password);
        accountInput.setOnFocusChangeListener(this);
        passwordInput.setOnFocusChangeListener(this);
    }

    public View getAccountInputView() {
        return accountInput;
    }

    public View getPasswordInputView() {
        return passwordInput;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        v.animate().alpha(hasFocus ? 1f : 0.6f).setDuration(200).start();
    }
}
