package com.norrobex.sign;

import android.view.View;
import android.widget.TextView;

import com.norrobex.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.user.SignBean;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;
import jb.activity.mbook.ui.GGBaseActivity;
import jb.activity.mbook.ui.widget.GGTopView;

/**
 * 签到: 本月的签到情况 (连续和累计天数, 提示), 按钮签到今天.
 */
public class SignActivity extends GGBaseActivity {

	private UserRequest userRequest;
	private TextView monthView;
	private TextView daysView;
	private TextView tipsView;
	private TextView signButton;

	@Override
	public int getLayoutId() {
		return R.layout.mb_sign;
	}

	@Override
	public void initView() {
		GGTopView topView = (GGTopView) findViewById(R.id.topview);
		topView.setBaseActivity(this);
		topView.setBacktTitle(R.string.account_sign);
		topView.setSearchVisibility(View.GONE);
		topView.setSelcetorVisibility(View.GONE);
		topView.setSignDescVisibility(View.VISIBLE);
		monthView = (TextView) findViewById(R.id.tv_sign_month);
		daysView = (TextView) findViewById(R.id.tv_sign_days);
		tipsView = (TextView) findViewById(R.id.tv_sign_tips);
		signButton = (TextView) findViewById(R.id.btn_sign);
		signButton.setOnClickListener(this);
		userRequest = Http.http.createApi(UserRequest.class);
		load(null);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_sign) {
			load(new SimpleDateFormat(SignBean.FORMAT).format(new Date()));
		}
	}

	/** date null: only reads this month's state; a date: signs that day. */
	private void load(String date) {
		userRequest.sign(date, RequestImpl.sign())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<SignBean>() {
					@Override
					public void accept(SignBean bean) throws Exception {
						show(bean);
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						ToastUtils.show(SignActivity.this, throwable.getMessage());
					}
				});
	}

	private void show(SignBean bean) {
		monthView.setText(getString(R.string.sign_month, bean.getMonth()));
		daysView.setText(getString(R.string.sign_days, bean.getContinueday(), bean.getTotal()));
		tipsView.setText(bean.getTips());
		Integer today = bean.getSigTypeMap().get(Integer.valueOf(bean.getCurrentday()));
		boolean signed = today != null && today == SignBean.SIGNTYPE_SIGNED;
		signButton.setEnabled(!signed);
		signButton.setText(signed ? R.string.sign_done : R.string.sign_now);
	}
}
