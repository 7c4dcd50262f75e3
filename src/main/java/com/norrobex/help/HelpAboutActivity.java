package com.norrobex.help;

import android.view.View;
import android.widget.TextView;

import com.norrobex.AppConfig;
import com.norrobex.recharge.RechargeActivity;

import jb.activity.mbook.R;
import jb.activity.mbook.ui.GGBaseActivity;
import jb.activity.mbook.ui.widget.GGTopView;

/**
 * 关于我们: 应用名和版本, 客服电话, 用户协议和隐私政策 (网页).
 */
public class HelpAboutActivity extends GGBaseActivity {

	static final String TERMS_URL = "http://app.example/webApp/serviceTerms/index.html";
	static final String PRIVACY_URL = "http://app.example/webApp/serviceTerms/privacyPolicy.html";

	@Override
	public int getLayoutId() {
		return R.layout.mb_help_about;
	}

	@Override
	public void initView() {
		GGTopView topView = (GGTopView) findViewById(R.id.topview);
		topView.setBaseActivity(this);
		topView.setBacktTitle(R.string.account_about_us);
		topView.setSearchVisibility(View.GONE);
		topView.setSelcetorVisibility(View.GONE);
		((TextView) findViewById(R.id.tv_about_version)).setText(getString(R.string.about_version, getString(R.string.app_name), AppConfig.getVersionName()));
		((TextView) findViewById(R.id.tv_about_phone)).setText(getString(R.string.about_phone, getString(R.string.norrobex_phone)));
		findViewById(R.id.tv_about_terms).setOnClickListener(this);
		findViewById(R.id.tv_about_privacy).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_about_terms:
			RechargeActivity.open(this, TERMS_URL);
			break;
		case R.id.tv_about_privacy:
			RechargeActivity.open(this, PRIVACY_URL);
			break;
		}
	}
}
