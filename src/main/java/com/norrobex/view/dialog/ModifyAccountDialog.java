package com.norrobex.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import com.norrobex.util.ToastUtils;

import jb.activity.mbook.R;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;

/**
 * Changes the account's password: the old one and the new one twice go to the server, which
 * checks them; the dialog closes when it accepts.
 */
public class ModifyAccountDialog extends Dialog implements View.OnClickListener {

	private final EditText oldPasswordView;
	private final EditText newPasswordView;
	private final EditText newPasswordAgainView;

	public ModifyAccountDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_modify_account);
		oldPasswordView = (EditText) findViewById(R.id.et_old_pwd);
		newPasswordView = (EditText) findViewById(R.id.et_new_pwd);
		newPasswordAgainView = (EditText) findViewById(R.id.et_new_pwd_again);
		findViewById(R.id.btn_modify_submit).setOnClickListener(this);
		findViewById(R.id.btn_modify_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() != R.id.btn_modify_submit) {
			cancel();
			return;
		}
		Http.http.createApi(UserRequest.class)
				.changeUserPwd(newPasswordView.getText().toString(), newPasswordAgainView.getText().toString(),
						oldPasswordView.getText().toString(), RequestImpl.buildChangePwd())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<String>() {
					@Override
					public void accept(String s) throws Exception {
						ToastUtils.show(getContext(), getContext().getString(R.string.modify_account_done));
						dismiss();
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						ToastUtils.show(getContext(), throwable.getMessage());
					}
				});
	}
}
