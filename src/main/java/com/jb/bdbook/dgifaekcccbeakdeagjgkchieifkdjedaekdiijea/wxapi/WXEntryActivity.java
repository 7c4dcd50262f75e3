/*
 * Handles WeChat SDK callbacks for this app and, when launched with the from_login extra, runs
 * WeChat login through to the user profile. onCreate builds the API and sends an auth request, and
 * onResp receives the authorization code. requestAccessToken exchanges that code for an access
 * token and open id over HTTPS, requestUserInfo fetches the profile, and parseUserInfoJson stores
 * it in AppConfig.wxUserInfo. The shared resultCode field carries the outcome, and every call to
 * finish reports it through setResult. Successful share responses are forwarded to AdWallManager
 * when it has a listener.
 */
package com.jb.bdbook.dgifaekcccbeakdeagjgkchieifkdjedaekdiijea.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.norrobex.AppConfig;
import com.norrobex.util.LogUtils;
import com.norrobex.util.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import jb.activity.mbook.bean.ShareResult;
import jb.activity.mbook.manager.AdWallManager;
import jb.activity.mbook.utils.WxConfig;
import jb.activity.mbook.wxapi.WxUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 获取用户微信信息
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api;
	/**
	 * Outcome returned to the caller. It stays -100 unless set to 100 for a launch without
	 * from_login, or to 10000 once the user profile parses, so a login that is cancelled or fails
	 * finishes with -100.
	 */
	private int resultCode = -100;

	private static final String scope = WxConfig.getScope();
	private static final String state = WxConfig.getState();

	private static final String appId = WxConfig.getAppId();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before sendAuthRequest, which uses api; it also hands the launching intent to
		// the SDK so that a WeChat response carried by that intent reaches onResp.
		initWxApi();
		// 处理是否获取个人信息
		boolean isFromLogin = getIntent().getBooleanExtra("from_login", false);
		if(isFromLogin){
			sendAuthRequest();
		}else{
			// Any launch without from_login reports 100 to the caller, whatever WeChat answers
			// later.
			resultCode = 100;
		}
	}
	
	/**
	 * Every exit path comes through here, so the caller receives the current resultCode; setResult
	 * has to come before super.finish for the result to be delivered.
	 */
	public void finish() {
		LogUtils.d("WXEntryActivity", "resultCode = "+resultCode);
		setResult(resultCode);
		super.finish();
	}
	

	private void initWxApi() {
		// The false argument is the SDK's checkSignature flag.
		api = WXAPIFactory.createWXAPI(this, appId, false);
		api.registerApp(appId);
		api.handleIntent(getIntent(), this);
	}

	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Responses that arrive while this activity is already running come in here and are routed
		// to onResp.
		api.handleIntent(intent, this);
	}

	private void sendAuthRequest() {
		SendAuth.Req req = new SendAuth.Req();
		req.scope = scope;
		req.state = state;
		// If the request cannot be sent, sendReq returns false and the activity finishes with
		// resultCode still -100.
		if (!api.sendReq(req)) {
			finish();
		}
	}

	private void requestAccessToken(String code) {
		// String.replace is case-sensitive, so only the upper-case placeholders change, not
		// lower-case text such as appid or authorization_code.
		String url = accessTokenUrl.replace("APPID", urlEncode(WxConfig.getAppId()));
		url = url.replace("SECRET", urlEncode(WxConfig.getAppSecret()));
		url = url.replace("CODE", urlEncode(code));
		LogUtils.d("WXEntryActivity", "请求Path : " + accessTokenUrl);
		// Both callbacks run on the worker thread started by HttpClient.get, not on the UI thread.
		HttpClient.get(url, new HttpCallback() {

					@Override
					public void onSuccess(String json) {
						LogUtils.d("WXEntryActivity", "token & openid received");
						parseAccessTokenJson(json);
						// Called even when parsing failed; requestUserInfo then finds an empty
						// field and stops.
						requestUserInfo();
					}

					@Override
					public void onError(Exception e) {
						e.printStackTrace();
						finish();
					}
				});
	}

	private String accessToken;
	private String openId;

	private void requestUserInfo() {
		// Hops to the UI thread to read the token fields, while the request itself runs on a new
		// worker thread started by HttpClient.get.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A missing token or open id, for example after a failed token parse, ends the
				// flow here without another request.
				if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(openId)) {
					return;
				}
				String url = userInfoUrl.replace("ACCESS_TOKEN", urlEncode(accessToken));
				url = url.replace("OPENID", urlEncode(openId));
				HttpClient.get(url,
						new HttpCallback() {
							@Override
							public void onSuccess(String json) {
								parseUserInfoJson(json);
								// On success, parseUserInfoJson has already set resultCode to
								// 10000, which is the value reported here and again by finish.
								setResult(resultCode);
								finish();
							}

							@Override
							public void onError(Exception e) {
								e.printStackTrace();
								finish();
							}
						});
			}
		});
	}

	/**
	 * Templates whose upper-case placeholders are replaced with URL-encoded values before each
	 * request.
	 */
	public static String accessTokenUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code";
	public static String userInfoUrl = "https://api.weixin.qq.com/sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID";

	@Override
	public void onReq(BaseReq arg0) {
		LogUtils.d("wechat", "调起微信 : ");
	}

	@Override
	public void onResp(BaseResp resp) {
		LogUtils.d("wechat", "调起微信 : " + resp.errStr + resp.errCode);
		// Only ERR_OK can continue the flow; the cancel, denied and default branches each show a
		// message and finish.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			// An auth response carries the code that requestAccessToken exchanges for the access
			// token and open id.
			if (resp instanceof SendAuth.Resp) { // 授权成功
				SendAuth.Resp authResp = (SendAuth.Resp) resp;
				final String code = authResp.code;
				requestAccessToken(code);
			} else if (resp instanceof SendMessageToWX.Resp) {  // 分享成功
				// The share result is posted only when a listener is registered; the toast and
				// finish happen either way.
				if(AdWallManager.getInstance().hasShareListener()){
					AdWallManager.getInstance().postShareResult(new ShareResult(true));
				}
				// 分享成功
				ToastUtils.show(this, "分享成功");
				finish();
			} 
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			ToastUtils.show(this, "已取消微信操作");
			finish();
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			ToastUtils.show(this, "抱歉,您不被允许使用微信授权登录");
			finish();
			break;
		// Any error code other than user cancel and auth denied lands here.
		default:
			ToastUtils.show(this, "抱歉,非法请求,请联系客服人员");
			finish();
			break;
		}
	}

	public static interface HttpCallback {
		public void onSuccess(String json);
		public void onError(Exception e);
	}

	public static class HttpClient {

		/**
		 * Each call starts a new thread, reads the whole response body as text with line breaks
		 * dropped, and reports it through the callback on that thread. Any exception, including an
		 * error status raised by getInputStream, goes to onError.
		 */
		public static void get(final String path, final HttpCallback callback) {
			new Thread(new Runnable() {

						@Override
						public void run() {
							HttpURLConnection uc = null;
							// Captures the process-wide HTTPS defaults so that the finally block
							// can put them back after the request.
							SSLSocketFactory defaultSSLSocketFactory = 
       							HttpsURLConnection.getDefaultSSLSocketFactory();
							HostnameVerifier defaultHostnameVerifier = 
       							HttpsURLConnection.getDefaultHostnameVerifier();
							try {
								uc = (HttpURLConnection) new URL(path).openConnection();
								uc.setRequestMethod("GET");
								// Connecting and reading each give up after 8 seconds, and the
								// resulting exception is passed to onError.
								uc.setConnectTimeout(8000);
								uc.setReadTimeout(8000);
								uc.setDoInput(true);
								uc.setDoOutput(true);
								InputStream inputStream = uc.getInputStream();
								BufferedReader reader = new BufferedReader(
										new InputStreamReader(inputStream));
								StringBuilder sb = new StringBuilder();
								String line = null;
								while ((line = reader.readLine()) != null) {
									sb.append(line);
								}
								// With a null callback, the request runs but its outcome is
								// discarded.
								if (callback != null) {
									callback.onSuccess(sb.toString());
								}
							} catch (Exception e) {
								if (callback != null) {
									callback.onError(e);
								}
							} finally {
								if (uc != null) {
									uc.disconnect();
								}
								// Restores the defaults captured above, whatever happened during
								// the request.
								HttpsURLConnection.setDefaultSSLSocketFactory(defaultSSLSocketFactory);
                    			HttpsURLConnection.setDefaultHostnameVerifier(defaultHostnameVerifier);
							}
						}
					}).start();
		}
	}
	/**
	 * Encodes as UTF-8 form data, so a space becomes + and & becomes %26; if encoding throws, the
	 * input is returned unchanged.
	 */
	public static String urlEncode(String str) {
		try {
			str = URLEncoder.encode(str, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * Fills accessToken and openId for requestUserInfo. getString throws when a key is missing, so
	 * a response lacking expires_in, refresh_token or scope also counts as a parse failure.
	 */
	private void parseAccessTokenJson(String json) {
		try {
			JSONObject json2 = new JSONObject(json);
			accessToken = json2.getString("access_token");
			String expiresin = json2.getString("expires_in");
			String refreshToken = json2.getString("refresh_token");
			openId = json2.getString("openid");
			String scope = json2.getString("scope");
		} catch (JSONException e) {
			// Fields assigned before the failing key keep their values, and the success callback
			// still calls requestUserInfo after this.
			finish();
			e.printStackTrace();
		}
	}

	private void parseUserInfoJson(String json) {
		try {
			LogUtils.d("WXEntryActivity", "微信用户数据 : " + json);
			JSONObject userInfoJson = new JSONObject(json);
			WxUserInfo userInfo = new WxUserInfo();
			userInfo.setOpenId(userInfoJson.getString("openid"));
			userInfo.setNickname(userInfoJson.getString("nickname"));
			userInfo.setSex(userInfoJson.getInt("sex"));
			userInfo.setProvince(userInfoJson.getString("province"));
			userInfo.setCity(userInfoJson.getString("city"));
			userInfo.setCountry(userInfoJson.getString("country"));
			userInfo.setHeadImgUrl(userInfoJson.getString("headimgurl"));
			userInfo.setUnionId(userInfoJson.getString("unionid"));
			AppConfig.wxUserInfo = userInfo;
			// Reached only after every key, including unionid, has parsed; a missing key skips
			// this line and leaves AppConfig.wxUserInfo as it was.
			resultCode = 10000; // 获取个人信息,登录成功
		} catch (JSONException e) {
			finish();
			e.printStackTrace();
		}
	}
}
