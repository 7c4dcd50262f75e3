package jb.activity.mbook.ui.user;

import static jb.activity.mbook.TestSupport.clearReadingHistory;
import static jb.activity.mbook.TestSupport.idle;
import static jb.activity.mbook.TestSupport.layout;
import static jb.activity.mbook.TestSupport.mainTab;
import static jb.activity.mbook.TestSupport.started;
import static jb.activity.mbook.TestSupport.text;
import static jb.activity.mbook.TestSupport.waitFor;
import static jb.activity.mbook.TestSupport.waitForValue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jb.bdbook.dgifaekcccbeakdeagjgkchieifkdjedaekdiijea.wxapi.WXEntryActivity;
import com.norrobex.AppConfig;
import com.norrobex.account.UserManager;
import com.norrobex.sign.SignActivity;
import com.norrobex.sign.SignDescriptionActivity;
import com.norrobex.user.EditUserInfoActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.ServerTest;
import jb.activity.mbook.TestSupport;
import jb.activity.mbook.bean.MsgCommentBean;
import jb.activity.mbook.bean.user.GGLoginInfo;
import jb.activity.mbook.bean.user.GGUserInfo;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;
import jb.activity.mbook.session.LoginSession;
import jb.activity.mbook.ui.BookMainActivity;
import jb.activity.mbook.ui.MessageActivity;
import jb.activity.mbook.ui.feed.BaseRecyclerAdapter;
import jb.activity.mbook.utils.WxConfig;
import jb.activity.mbook.wxapi.WxUserInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubState;

/**
 * The user's jobs (login, register, password reset, phone binding, QQ and WeChat sign-in, the account tab
 * and the message list) through their screens, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest extends ServerTest {


    @Before
    public void setUp() throws Exception {
        // the user held in memory by an earlier test
        UserManager.getInstance().clearCache();
    }

    @Test
    public void newUserRegistersLogsInAndTheAccountTabShowsThem() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_login_register);
        Intent toRegister = shadowOf(login).getNextStartedActivityForResult().intent;
        UserRegisterActivity register = Robolectric.buildActivity(UserRegisterActivity.class, toRegister).setup().get();
        final String phone = "13912345678";
        type(register, R.id.et_phone, phone);
        click(register, R.id.btn_send);
        waitFor(() -> "成功发送验证码".equals(ShadowToast.getTextOfLatestToast()));
        type(register, R.id.et_sms_code, server.state.smsCode(phone));
        type(register, R.id.et_password, "secret1");
        click(register, R.id.btn_submit);
        waitFor(register::isFinishing);

        ShadowActivity result = shadowOf(register);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        shadowOf(login).receiveResult(toRegister, result.getResultCode(), result.getResultIntent());
        waitFor(login::isFinishing);
        assertTrue(startedScreens(login).contains(BookMainActivity.class.getName()));
        StubState.User user = server.state.byAccount(phone);
        assertEquals(user.ggid, AppConfig.getUserId());

        server.state.setBalance(phone, 120);
        View tab = showAccountTab().getView();
        waitFor(() -> text(tab, R.id.tv_recharge_and_send).contains("120"));
        assertEquals(user.nickname, text(tab, R.id.tv_displayName));
        assertEquals("充值：120书币　赠送：0书币", text(tab, R.id.tv_recharge_and_send));
    }

    @Test
    public void wrongPasswordShowsTheServersRefusal() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_account, "reader01");
        type(login, R.id.et_login_password, "wrong-one");
        click(login, R.id.mvp_btn_login);
        waitFor(() -> "帐号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals("", AppConfig.getUserId());
    }

    @Test
    public void emptyPhoneIsRefusedBeforeAnyRequest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_password, "123456");
        click(login, R.id.mvp_btn_login);
        assertEquals(login.getString(R.string.userloginview2_2), ShadowToast.getTextOfLatestToast());

        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        click(forget, R.id.btn_get_code);
        assertEquals(forget.getString(R.string.getpwview_1), ShadowToast.getTextOfLatestToast());
        assertTrue(startedScreens(forget).isEmpty());
    }

    @Test
    public void resetWithTheSentCodeChangesThePassword() throws Exception {
        String phone = "13800000001";
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(forget, R.id.et_phone, phone);
        click(forget, R.id.btn_get_code);
        Intent toReset = waitForValue(0, () -> {
            Intent i = shadowOf(forget).getNextStartedActivity();
            return i == null || i.getComponent() == null ? null : i;
        });
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, toReset).setup().get();
        type(reset, R.id.et_sms_code, server.state.smsCode(phone));
        type(reset, R.id.et_password, "fresh-pass");
        click(reset, R.id.btn_submit);
        waitFor(() -> reset.isFinishing() && forget.isFinishing());

        UserRequest api = Http.http.createApi(UserRequest.class);
        assertEquals(server.state.byAccount(phone).ggid,
                String.valueOf(api.login(phone, "fresh-pass", RequestImpl.buildLogin()).blockingFirst().getGgid()));
        try {
            api.login(phone, "123456", RequestImpl.buildLogin()).blockingFirst();
            fail();
        } catch (RuntimeException e) {
            assertEquals("帐号或密码错误", e.getMessage());
        }
    }

    @Test
    public void boundPhoneShowsOnTheAccountPages() throws Exception {
        signIn(Http.http.createApi(UserRequest.class).thirdLogin("qq-open-id", "小读者", RequestImpl.buildQQLogin()).blockingFirst());
        String phone = "13700000007";
        ActivityController<BindPhoneActivity> bindController = Robolectric.buildActivity(BindPhoneActivity.class).setup();
        BindPhoneActivity bind = bindController.get();
        type(bind, R.id.et_phone, phone);
        click(bind, R.id.btn_send);
        waitFor(() -> "成功发送验证码".equals(ShadowToast.getTextOfLatestToast()));
        type(bind, R.id.et_sms_code, server.state.smsCode(phone));
        click(bind, R.id.btn_submit);
        waitFor(bind::isFinishing);
        assertEquals(phone, shadowOf(bind).getResultIntent().getStringExtra("phone"));
        bindController.destroy();

        BookAccountFragment tab = showAccountTab();
        waitFor(() -> text(tab.getView(), R.id.tv_displayName).equals("小读者"));
        click(tab.getView(), R.id.civ_user_avatar);
        assertTrue(startedScreens(tab.getActivity()).contains(EditUserInfoActivity.class.getName()));
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        waitFor(() -> phone.equals(((TextView) edit.findViewById(R.id.tv_user_phone)).getText().toString()));
    }

    @Test
    public void messagesListTheServersAndReadOnesStayRead() throws Exception {
        signIn(Http.http.createApi(UserRequest.class).login("reader01", "123456", RequestImpl.buildLogin()).blockingFirst());
        View tab = showAccountTab().getView();
        waitFor(() -> tab.findViewById(R.id.iv_dot).getVisibility() == View.VISIBLE);

        assertEquals(Arrays.asList("欢迎", "更新通知"), messageTitles());
        waitFor(() -> server.state.byAccount("reader01").readMessages.size() == 2);
        View tabAgain = showAccountTab().getView();
        waitFor(() -> text(tabAgain, R.id.tv_displayName).equals("书友01"));
        assertEquals(View.GONE, tabAgain.findViewById(R.id.iv_dot).getVisibility());
        assertEquals(Arrays.asList("欢迎", "更新通知"), messageTitles());
    }

    @Test
    public void messageIconTappedBeforeTheUserInfoArrivesOpensTheMessages() throws Exception {
        signIn(Http.http.createApi(UserRequest.class).login("reader01", "123456", RequestImpl.buildLogin()).blockingFirst());
        assertTrue(AppConfig.hasNewMsg);
        // the account tab resumed, its looper not yet run: its request for the user info is unanswered
        clearReadingHistory();
        BookMainActivity main = Robolectric.buildActivity(BookMainActivity.class,
                started(context -> BookMainActivity.launch(context, 4))).create().start().postCreate(null).resume().postResume().get();
        View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BookAccountFragment && f.isResumed()) {
                tab = f.getView();
            }
        }
        click(tab, R.id.fl_custom_1);
        assertTrue(startedScreens(main).contains(MessageActivity.class.getName()));
    }

    @Test
    public void qqSignInThroughItsStandInEndsCancelled() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_login_qq);
        idle();
        assertFalse(login.isFinishing());
        assertTrue(startedScreens(login).isEmpty());
        assertEquals("", AppConfig.getUserId());

        // the same button signs in once QQ answers with a user
        Tencent.setResult(new JSONObject().put("openid", "qq-user-1"));
        try {
            click(login, R.id.btn_login_qq);
            waitFor(login::isFinishing);
        } finally {
            Tencent.setResult(null);
        }
        assertEquals("qqlogin:qq-user-1", server.state.session(AppConfig.getToken()).openId);
    }

    @Test
    public void wechatSignInSignsInOnWechatsAnswerAndNotOnItsCancel() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        answerWechatSignIn(login, BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("已取消微信操作", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertEquals("", AppConfig.getUserId());

        answerWechatSignIn(login, BaseResp.ErrCode.ERR_OK);
        waitFor(login::isFinishing);
        StubState.User user = server.state.session(AppConfig.getToken());
        assertEquals("weixinlogin:" + ((WxUserInfo) AppConfig.wxUserInfo).getOpenId(), user.openId);
        assertEquals(user.ggid, AppConfig.getUserId());
    }

    @Test
    public void signPagesRulesButtonOpensTheRulesPage() throws Exception {
        BookAccountFragment tab = showAccountTab();
        click(tab.getView(), R.id.rl_sign);
        Intent toSign = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(SignActivity.class.getName(), toSign.getComponent().getClassName());
        SignActivity sign = Robolectric.buildActivity(SignActivity.class, toSign).setup().get();
        assertTrue(sign.findViewById(R.id.sign_desc).isShown());
        click(sign, R.id.sign_desc);
        Intent toRules = shadowOf(sign).getNextStartedActivity();
        assertEquals(SignDescriptionActivity.class.getName(), toRules.getComponent().getClassName());
        SignDescriptionActivity rules = Robolectric.buildActivity(SignDescriptionActivity.class, toRules).setup().get();
        assertEquals(System.getProperty("mbook.server") + "webApp/signRule.html",
                shadowOf((WebView) rules.findViewById(R.id.recharge_wv_recharge)).getLastLoadedUrl());
    }

    // ---- helpers ----

    /**
     * Clicks the WeChat button and answers the sign-in request as WeChat does: with the opensdk's
     * MMessageActV2 from WeChat's package, to the asking app's <package>.wxapi.WXEntryActivity, which
     * the system hands to the waiting single-top entry; its result goes back to the login screen.
     */
    private static void answerWechatSignIn(LoginActivity login, int errCode) throws Exception {
        click(login, R.id.btn_login_wechat);
        Intent toEntry = shadowOf(login).getNextStartedActivityForResult().intent;
        ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class, toEntry).setup();
        Intent request = shadowOf(entry.get()).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());

        SendAuth.Req req = new SendAuth.Req(request.getExtras());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.transaction = req.transaction;
        resp.state = req.state;
        resp.code = errCode == BaseResp.ErrCode.ERR_OK ? "wx-code-1" : null;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = request.getStringExtra(ConstantsAPI.APP_PACKAGE);
        args.content = "weixin://sendresp?appid=" + WxConfig.getAppId();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args));

        Intent answer = shadowOf(app).getNextStartedActivity();
        ActivityInfo target = app.getPackageManager().getActivityInfo(answer.getComponent(), 0);
        assertEquals(WXEntryActivity.class.getName(), target.targetActivity);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, target.launchMode);
        entry.newIntent(answer);
        waitFor(entry.get()::isFinishing);
        shadowOf(login).receiveResult(toEntry, shadowOf(entry.get()).getResultCode(), null);
        idle();
    }

    private List<String> messageTitles() throws Exception {
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = messages.findViewById(R.id.recycle_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        layout(list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(text(list.getChildAt(i), R.id.tv_msg_topic_uname));
        }
        @SuppressWarnings("unchecked")
        List<MsgCommentBean> items = ((BaseRecyclerAdapter<MsgCommentBean>) list.getAdapter()).getItems();
        assertEquals(items.size(), titles.size());
        return titles;
    }

    private static List<String> startedScreens(Activity activity) {
        List<String> names = new ArrayList<>();
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) {
                names.add(i.getComponent().getClassName());
            }
        }
        return names;
    }

    private void signIn(GGLoginInfo info) throws Exception {
        LoginSession.loginInfo = info;
        LoginSession.save();
        final GGUserInfo[] loaded = new GGUserInfo[1];
        UserManager.getInstance().fetchUserInfo(userInfo -> loaded[0] = userInfo);
        waitForValue(0, () -> loaded[0]);
    }

    /** The main screen opened on its account tab. */
    private BookAccountFragment showAccountTab() {
        return mainTab(4, BookAccountFragment.class);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    private static void click(View root, int id) {
        assertTrue(root.findViewById(id).performClick());
        idle();
    }
}
