/*
 * Receives WeChat SDK callbacks for the app id in AppConfig.payConfig and acts only on payment
 * responses. It records a success or failure analytics event, then shows a tip dialog with the
 * matching message. Cancelling a dialog finishes the activity.
 */
package com.jb.bdbook.dgifaekcccbeakdeagjgkchieifkdjedaekdiijea.wxapi;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.norrobex.AppConfig;
import com.norrobex.BaseActivity;
import com.norrobex.view.dialog.DialogCallback;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import jb.activity.mbook.R;

public class WXPayEntryActivity extends BaseActivity implements DialogCallback, IWXAPIEventHandler{
	private IWXAPI api;
	
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		// Cancelling a dialog closes the screen once the base class has handled the event.
		finish();
	}

	@Override
	public void onDialogEvent(DialogInterface dialog, int dialogId, int eventId,
			String data) {
		super.onDialogEvent(dialog, dialogId, eventId, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, AppConfig.payConfig.getWxAppId());
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls see the new WeChat response
		// rather than the launch intent.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// 5: 微信支付结果
		if(resp.getType() == 5) {
			String content=getString(R.string.epaywebviewclient_5);
			// errCode 0 is the SDK's success code; any other value, including a user cancel,
			// counts as a failure.
			if(resp.errCode == 0){
				MobclickAgent.onEvent(this, "user_enter_recharge_page_and_wechat_success");
			}else{
				MobclickAgent.onEvent(this, "user_enter_recharge_page_and_wechat_fail");
				content=getString(R.string.epaywebviewclient_6);
			}
			// Both outcomes show the same dialog and differ only in the message text.
			showTipDialog(-2082, null, content, getString(R.string.tip_title), getString(R.string.sure), null, "", "");
		}
	}

}
