package com.norrobex.webView;

import android.os.Bundle;

import jb.activity.mbook.ui.PureWeb;

/**
 * 公共网页 (服务器指令 -2081): 地址在 extra "url" 里; 页面同 PureWeb, 用系统 WebView.
 */
public class X5WebViewActivity extends PureWeb {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra(PURE_HTML_URL, getIntent().getStringExtra("url"));
		super.onCreate(savedInstanceState);
	}
}
