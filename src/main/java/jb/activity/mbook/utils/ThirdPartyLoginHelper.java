package jb.activity.mbook.utils;

import android.app.Activity;
import android.content.Intent;

import com.jb.bdbook.dgifaekcccbeakdeagjgkchieifkdjedaekdiijea.wxapi.WXEntryActivity;
import com.norrobex.AppConfig;
import com.norrobex.util.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.Map;

import jb.activity.mbook.bean.user.GGLoginInfo;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;
import jb.activity.mbook.utils.log.LogUtil;
import jb.activity.mbook.wxapi.WxUserInfo;

import org.json.JSONObject;

/**
 * Signs in with QQ or WeChat: the platform names the user (QQ answers the listener, WeChat answers
 * WXEntryActivity, which returns the user as its result), then the server signs that open id in
 * and the screen gets the account.
 */
public class ThirdPartyLoginHelper {

    private static final String QQ_APP_ID = "qq_norrobex_reader";
    private static final int REQUEST_WECHAT_LOGIN = 1010;
    /** WXEntryActivity's result once it has the WeChat user. */
    private static final int RESULT_WECHAT_USER = 10000;

    public interface LoginCallback {
        void onLogin(GGLoginInfo info);
    }

    private final Activity activity;
    private final LoginCallback callback;
    private final UserRequest userRequest;

    private final IUiListener qqListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            String openId = response instanceof JSONObject ? ((JSONObject) response).optString("openid") : "";
            login(openId, "", RequestImpl.buildQQLogin());
        }

        @Override
        public void onError(UiError error) {
            ToastUtils.show(activity, error.errorMessage);
        }

        @Override
        public void onCancel() {
            LogUtil.log("qq login cancelled");
        }
    };

    public ThirdPartyLoginHelper(Activity activity, LoginCallback callback) {
        this.activity = activity;
        this.callback = callback;
        userRequest = Http.http.createApi(UserRequest.class);
    }

    public void loginQq() {
        Tencent.createInstance(QQ_APP_ID, activity.getApplicationContext()).login(activity, "all", qqListener);
    }

    public void qqLogin() {
        loginQq();
    }

    public void loginWechat() {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WxConfig.getAppId(), false);
        if (!api.isWXAppInstalled()) {
            ToastUtils.show(activity, "请先安装微信客户端");
            return;
        }
        Intent intent = new Intent(activity, WXEntryActivity.class);
        intent.putExtra("from_login", true);
        activity.startActivityForResult(intent, REQUEST_WECHAT_LOGIN);
    }

    public void wechatLogin() {
        loginWechat();
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        if (requestCode == REQUEST_WECHAT_LOGIN && resultCode == RESULT_WECHAT_USER
                && AppConfig.wxUserInfo instanceof WxUserInfo) {
            WxUserInfo user = (WxUserInfo) AppConfig.wxUserInfo;
            login(user.getOpenId(), user.getNickname(), RequestImpl.buildWXLogin());
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        handleActivityResult(requestCode, resultCode, data);
    }

    private void login(String openId, String nickname, Map<String, Object> params) {
        userRequest.thirdLogin(openId, nickname, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GGLoginInfo>() {
                    @Override
                    public void accept(GGLoginInfo info) throws Exception {
                        callback.onLogin(info);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.show(activity, throwable.getMessage());
                    }
                });
    }
}
