package com.norrobex.sign;

import android.os.Bundle;

import com.norrobex.recharge.RechargeActivity;

import jb.activity.mbook.http.Http;

import okhttp3.HttpUrl;

/**
 * 签到说明: the sign-in rules, a page of the server's.
 */
public class SignDescriptionActivity extends RechargeActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra(EXTRA_URL, HttpUrl.parse(Http.baseUrl).resolve("/webApp/signRule.html").toString());
		super.onCreate(savedInstanceState);
	}
}
