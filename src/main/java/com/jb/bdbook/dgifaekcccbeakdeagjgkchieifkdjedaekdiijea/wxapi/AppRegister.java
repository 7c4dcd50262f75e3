/*
 * Registers the configured WeChat app id with the WeChat SDK whenever any broadcast reaches this
 * receiver, whatever the intent's action or extras.
 */
package com.jb.bdbook.dgifaekcccbeakdeagjgkchieifkdjedaekdiijea.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import jb.activity.mbook.utils.WxConfig;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		api.registerApp(WxConfig.getAppId());
	}

}
