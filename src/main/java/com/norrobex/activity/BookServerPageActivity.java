package com.norrobex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.norrobex.BaseActivity;
import com.norrobex.protocol.ProtocolPageTool;
import com.norrobex.protocol.control.otherControl.OCCommonPage;
import com.norrobex.view.ControlPage;
import com.norrobex.view.TopView;

import jb.activity.mbook.R;

/**
 * 定向服务界面: 服务器下发的通用页 (OCCommonPage), 标题栏显示页标题, 页内控件由 ProtocolPageTool.handleControlPage
 * 排版成 ControlPage, 其中的链接和按钮按 handleServerOrder 处理. 页对象放不进 Intent, 由 start / startPage 交给
 * 随后打开的本页.
 */
public class BookServerPageActivity extends BaseActivity {
	private static OCCommonPage pendingPage;

	/** data: 请求这一页的地址 */
	public static void start(Activity activity, OCCommonPage page, String data) {
		pendingPage = page;
		Intent intent = new Intent(activity, BookServerPageActivity.class);
		intent.putExtra("data", data);
		activity.startActivity(intent);
	}

	public static void startPage(Activity activity, OCCommonPage page, int requestCode) {
		pendingPage = page;
		activity.startActivityForResult(new Intent(activity, BookServerPageActivity.class), requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		OCCommonPage page = pendingPage;
		pendingPage = null;
		if (page == null) {
			finish();
			return;
		}
		setContentView(R.layout.mb_server_page);
		TopView topView = (TopView) findViewById(R.id.topview);
		topView.setBaseActivity(this);
		topView.setBacktTitle(page.getTitle());
		ControlPage controlPage = ProtocolPageTool.handleControlPage(this, page);
		((FrameLayout) findViewById(R.id.server_page_content)).addView(controlPage);
	}
}
