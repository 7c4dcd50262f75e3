package com.norrobex.recharge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.norrobex.AppConfig;
import com.norrobex.BaseActivity;
import com.norrobex.view.NetFailShowView;
import com.norrobex.view.TopView;

import jb.activity.mbook.R;

/**
 * The app's web pages: the page at EXTRA_URL, or the recharge centre when none is given. A page
 * opened from a push (from 1) that is the only screen left opens the main screen when it closes.
 */
public class RechargeActivity extends BaseActivity implements NetFailShowView.OnTryAgainClickListener {

	public static final String EXTRA_URL = "extra_url";
	public static final String EXTRA_FROM = "extra_from";
	public static final int FROM_PUSH = 1;

	protected TopView topView;
	protected WebView webView;
	private ProgressBar progressBar;
	private NetFailShowView netFailView;
	private String url;

	public static void open(Context context, String url) {
		context.startActivity(new Intent(context, RechargeActivity.class).putExtra(EXTRA_URL, url));
	}

	public static void launch(Context context, String url) {
		open(context, url);
	}

	public static void openWebPage(Context context, String url) {
		open(context, url);
	}

	public static void openWebPage(Context context, String url, int from) {
		context.startActivity(new Intent(context, RechargeActivity.class).putExtra(EXTRA_URL, url)
				.putExtra(EXTRA_FROM, from));
	}

	public static void openCoupon(Context context, String url) {
		open(context, url);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mb_book_recharge);
		topView = (TopView) findViewById(R.id.topview);
		webView = (WebView) findViewById(R.id.recharge_wv_recharge);
		progressBar = (ProgressBar) findViewById(R.id.myProgressBar);
		netFailView = (NetFailShowView) findViewById(R.id.net_fail);
		netFailView.setOnTryAgainClickListener(this);
		topView.setBaseActivity(this);
		topView.showBackView();
		topView.setSearchVisibility(View.GONE);
		topView.setSelcetorVisibility(View.GONE);
		topView.getBackView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
			}
		});

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
				netFailView.setVisibility(View.GONE);
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				if (request.isForMainFrame()) {
					netFailView.setVisibility(View.VISIBLE);
				}
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
				progressBar.setProgress(newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				topView.setBacktTitle(title);
			}
		});

		url = getIntent().getStringExtra(EXTRA_URL);
		if (TextUtils.isEmpty(url)) {
			url = AppConfig.startGetData.getNewEpayUrl();
		}
		webView.loadUrl(url);
	}

	@Override
	public void tryAgainClickListener(View view) {
		netFailView.setVisibility(View.GONE);
		webView.loadUrl(url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** Back steps through the page's history first. */
	private void goBack() {
		if (webView.canGoBack()) {
			webView.goBack();
			return;
		}
		if (getIntent().getIntExtra(EXTRA_FROM, 0) == FROM_PUSH && isTaskRoot()) {
			startActivity(new Intent().setClassName(this, "jb.activity.mbook.ui.BookMainActivity"));
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		webView.destroy();
		super.onDestroy();
	}
}
