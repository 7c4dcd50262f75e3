package com.norrobex.appcenter;

import com.norrobex.activity.ProtocolListActivity;
import com.norrobex.net.ProtocolCallback;
import com.norrobex.protocol.control.dataControl.DCApplicationRecommend;
import com.norrobex.protocol.data.ApplicationRecommendInfo;
import com.norrobex.util.UrlParams;

import jb.activity.mbook.R;

/**
 * 应用中心 (funid 4495 / 4106, extra "appCenter_funid"): 推荐应用 (名称, 大小和介绍), 点击打开应用的下载链接.
 */
public class AppCenterActivity extends ProtocolListActivity<ApplicationRecommendInfo> {

	public AppCenterActivity() {
		super(R.string.app_center_title, DCApplicationRecommend.class, "title", "info");
	}

	@Override
	protected ProtocolCallback request() {
		return new ProtocolCallback(getIntent().getIntExtra("appCenter_funid", 4495));
	}

	@Override
	protected String[] row(ApplicationRecommendInfo app) {
		return new String[] { app.getTitle(), app.getSize() + "  " + app.getInfo(), app.getHerf() };
	}

	@Override
	protected void open(String href) {
		UrlParams.openUrl(this, href);
	}
}
