/*
 * Holds the activity given at construction and an optional payment callback, and declares the
 * listener interfaces a caller implements to receive login and payment results.
 */
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

public class HWHelper {
	private Activity activity;
	public static final int REQ_CODE_PAY = 4001;
	public HWHelper(Activity activity){
		this.activity = activity;
	}
	
	public static interface HWInterface{
		void onLogin();
	}
	
	public static interface HWPayInterface{
		void onResult();
		/**
		 * onCloseDialog receives an integer state, while onResult carries no data.
		 */
		void onCloseDialog(int state);
	}
	
	/**
	 * Stays null until setPayInterface is called.
	 */
	private HWPayInterface payInterface;
	public void setPayInterface(HWPayInterface payInterface) {
		this.payInterface = payInterface;
	}

	/**
	 * 华为登录
	 */
	public static void login(final Context context,HWInterface hwInterface){
	}

	public static void init(Application appContext){
	}
	
	/**
	 * 华为支付
	 */
	public void HWPay(String payInformation){
	}
	
	public void connect(){
	}
	
	public void initHuaweiApi(String huaweiAppId){
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data){
	}
	
}
