/*
 * Hosts a single web page in a WebView under a skinned top bar. start puts the URL into the
 * intent, and initView reads it back, prefixes a scheme when needed, configures the WebView and
 * loads it. Page scripts can restyle or hide the top bar through the JsBridge object registered as
 * ggbookcontact, and a progress client shows the load percentage. The back arrow walks the page
 * history before closing the activity, and the retry view reloads the last URL.
 */
package jb.activity.mbook.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.norrobex.view.NetFailShowView;
import com.norrobex.view.TopView;

import jb.activity.mbook.R;
import jb.activity.mbook.business.setting.skin.SkinManager;
import jb.activity.mbook.utils.StatusBarUtil;
import jb.activity.mbook.utils.log.LogUtil;

public class PureWeb extends GGBaseActivity implements NetFailShowView.OnTryAgainClickListener {

    /**
     * The URL is passed as given; normalizeUrl in initView adds a scheme if it lacks one.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, PureWeb.class);
        intent.putExtra(PURE_HTML_URL, url);
        context.startActivity(intent);
    }

    TopView topView;
    WebView webView = null;
    ProgressBar progressBar = null;
    NetFailShowView netFailView;
    /**
     * Intent extra key shared by start and initView.
     */
    protected static final String PURE_HTML_URL = "pure_html_url";

    @Override
    public int getLayoutId() {
        return R.layout.mb_book_recharge;
    }

    /**
     * The normalized URL, which tryAgainClickListener reloads.
     */
    private String url;

    @Override
    public void initView() {
        topView = (TopView) findViewById(R.id.topview);
        webView = (WebView) findViewById(R.id.recharge_wv_recharge);
        netFailView = (NetFailShowView) findViewById(R.id.net_fail);
        progressBar = (ProgressBar) findViewById(R.id.myProgressBar);
        netFailView.setOnTryAgainClickListener(this);
        topView.setBaseActivity(this);
        topView.showBackView();
        topView.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back within the page history first, so the activity closes only once there
                // is nothing left to go back to.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        webView.setBackgroundColor(this.getResources().getColor(R.color.sys_view_bg));

        // Settings and the bridge are applied before loadUrl so the first page already runs with
        // JavaScript and can see ggbookcontact.
        configureWebSettings();
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.addJavascriptInterface(new JsBridge(), "ggbookcontact");
        url = getIntent().getStringExtra(PURE_HTML_URL);
        url = normalizeUrl(url);
        webView.loadUrl(url);
        LogUtil.debug("url:" + url);
        setupTopView();
        maskView = new View(this);
        maskView.setBackgroundColor(getResources().getColor(R.color._B5000000));
        StatusBarUtil.applyMask(this, maskView, false);
    }

    private String normalizeUrl(String url) {
        if (url.startsWith("www.")) return "http://" + url;
        if (!url.contains(":/")) return "http://" + url;
        return url;
    }

    @Override
    public void tryAgainClickListener(View view) {
        // Skipped while no URL has been set, leaving the failure view as it is.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        netFailView.setVisibility(View.GONE);
        webView.loadUrl(url);
    }

    @Override
    protected void setupTopView() {
        super.setupTopView();
        topView.setTopBackground(SkinManager.getSkinColor(this), SkinManager.getSkinTextColor(this));
    }

    private void configureWebSettings() {
        final WebSettings settings = webView.getSettings();
        // 仅允许被动混合内容
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Hide browser's special access interface
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)) {
            if (webView != null) {
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
                webView.removeJavascriptInterface("accessibility");
                webView.removeJavascriptInterface("accessibilityTraversal");
            }
        }
        // Safe webSettings
        settings.setSavePassword(false);
        settings.setAllowFileAccess(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        // Extras
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setAppCachePath(getDir("appcache", 0).getPath());
        settings.setDatabasePath(getDir("databases", 0).getPath());
        settings.setGeolocationDatabasePath(getDir("geolocation", 0).getPath());
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
    }

    protected class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides; any lower value shows it and sets it, so 40 leaves the bar
            // visible at 40, and a reload that restarts progress brings it back.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (View.VISIBLE != progressBar.getVisibility()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            return true;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

    /**
     * Methods marked JavascriptInterface run on a WebView background thread when page script calls
     * them, so each one posts its view change to the UI thread.
     */
    class JsBridge {
        @JavascriptInterface
        public void setTitleText(final String title){
            if(TextUtils.isEmpty(title))
                return;
            PureWeb.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    topView.setBacktTitle(title);
                }
            });
        }

        @JavascriptInterface
        public void setTitleColor(final String titleColorR) {
            PureWeb.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    topView.getLeftTextView().setTextColor(Color.parseColor(titleColorR));
                }
            });
        }

        @JavascriptInterface
        public void setTitleVisible(final int flag) {
            PureWeb.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only 0 and 1 are acted on; any other flag leaves the top bar's visibility
                    // unchanged.
                    switch (flag) {
                        case 0:
                            topView.setVisibility(View.GONE);
                            break;
                        case 1:
                            topView.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            });
        }

        @JavascriptInterface
        public void setTitleViewColor(final String titleViewColor) {
            PureWeb.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Colors the top bar's first child rather than the bar itself.
                    topView.getChildAt(0).setBackgroundColor(Color.parseColor(titleViewColor));
                }
            });
            
        }
    }

    /**
     * Passed to StatusBarUtil with false in initView.
     */
    private View maskView;
}
