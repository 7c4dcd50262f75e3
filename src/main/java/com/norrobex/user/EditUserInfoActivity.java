package com.norrobex.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norrobex.account.UserManager;
import com.norrobex.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.user.GGUserInfo;
import jb.activity.mbook.business.image.ImageLoader;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;
import jb.activity.mbook.ui.GGBaseActivity;
import jb.activity.mbook.ui.user.BindPhoneActivity;
import jb.activity.mbook.ui.widget.GGTopView;

/**
 * 编辑资料: 昵称, 性别 (1 男, 2 女) 和绑定的手机号 (点击绑定或更换, BindPhoneActivity). 打开时从服务器取最新资料.
 */
public class EditUserInfoActivity extends GGBaseActivity implements RadioGroup.OnCheckedChangeListener {

	private static final int REQUEST_BIND_PHONE = 18;

	private UserRequest userRequest;
	private ImageView avatarView;
	private EditText nicknameView;
	private RadioGroup sexGroup;
	private TextView phoneView;

	@Override
	public int getLayoutId() {
		return R.layout.mb_edit_user_info;
	}

	@Override
	public void initView() {
		GGTopView topView = (GGTopView) findViewById(R.id.topview);
		topView.setBaseActivity(this);
		topView.setBacktTitle(R.string.edit_user_info_title);
		topView.setSearchVisibility(View.GONE);
		topView.setSelcetorVisibility(View.GONE);
		avatarView = (ImageView) findViewById(R.id.iv_edit_avatar);
		nicknameView = (EditText) findViewById(R.id.et_nickname);
		sexGroup = (RadioGroup) findViewById(R.id.rg_sex);
		phoneView = (TextView) findViewById(R.id.tv_user_phone);
		findViewById(R.id.btn_save_nickname).setOnClickListener(this);
		findViewById(R.id.rl_bind_phone).setOnClickListener(this);
		userRequest = Http.http.createApi(UserRequest.class);
		show(UserManager.getInstance().getUserInfo());
		UserManager.getInstance().fetchUserInfo(new UserManager.UserInfoCallback() {
			@Override
			public void onUserInfoLoaded(GGUserInfo userInfo) {
				if (userInfo != null && !isFinishing()) {
					show(userInfo);
				}
			}
		});
	}

	private void show(GGUserInfo userInfo) {
		sexGroup.setOnCheckedChangeListener(null);
		if (userInfo == null) {
			return;
		}
		ImageLoader.load(avatarView, userInfo.getImgsrc(), R.drawable.user_avatar_default);
		nicknameView.setText(userInfo.getNickname());
		if (userInfo.getSex() == 1) {
			sexGroup.check(R.id.rb_male);
		} else if (userInfo.getSex() == 2) {
			sexGroup.check(R.id.rb_female);
		}
		showPhone(userInfo.getPhone());
		sexGroup.setOnCheckedChangeListener(this);
	}

	private void showPhone(String phone) {
		phoneView.setText(TextUtils.isEmpty(phone) ? getString(R.string.edit_user_phone_unbound) : phone);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_save_nickname:
			final String name = nicknameView.getText().toString().trim();
			if (TextUtils.isEmpty(name)) {
				ToastUtils.show(this, R.string.edit_user_nickname_empty);
				return;
			}
			userRequest.changeName(name, RequestImpl.changeNickname())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Consumer<String>() {
						@Override
						public void accept(String s) throws Exception {
							GGUserInfo userInfo = UserManager.getInstance().getUserInfo();
							if (userInfo != null) {
								userInfo.setNickname(name);
							}
							ToastUtils.show(EditUserInfoActivity.this, R.string.edit_user_saved);
						}
					}, errorToast());
			break;
		case R.id.rl_bind_phone:
			BindPhoneActivity.startForResult(this);
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		final int sex = checkedId == R.id.rb_male ? 1 : 2;
		userRequest.updateGender(sex, RequestImpl.buildGender())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<String>() {
					@Override
					public void accept(String s) throws Exception {
						GGUserInfo userInfo = UserManager.getInstance().getUserInfo();
						if (userInfo != null) {
							userInfo.setSex(sex);
						}
					}
				}, errorToast());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_BIND_PHONE && resultCode == RESULT_OK && data != null) {
			showPhone(data.getStringExtra("phone"));
		}
	}

	private Consumer<Throwable> errorToast() {
		return new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) throws Exception {
				ToastUtils.show(EditUserInfoActivity.this, throwable.getMessage());
			}
		};
	}
}
