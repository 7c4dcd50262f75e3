/*
 * Runs app startup. When this activity is relaunched from the launcher while it is not the task
 * root, it closes itself. Otherwise it shows a welcome image, starts loading the splash-ad config,
 * and asks for phone and storage permissions through HiPermission. After the prompt finishes,
 * initAppAsync sets up AppConfig and Umeng, runs heavier initialization on an IO thread, and then
 * either opens the user-label screen or loads a server launch image. handleStartDisplay shows that
 * image at most twice per item id; after that, showSplashAd picks a splash ad from the cached
 * api_screen_new JSON. Most routes end in gotoMain, which finishes this activity; ad and login
 * results arrive through the AdCallback and LoginCallback methods.
 */
package jb.activity.mbook.ui.guide;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.norrobex.AppConfig;
import com.norrobex.ServiceManager;
import com.norrobex.startup.AppInitializer;
import com.norrobex.util.DeviceUtils;
import com.norrobex.account.AccountManager;
import com.norrobex.tracker.ActivityTracker;
import com.norrobex.protocol.control.IControl;
import com.norrobex.protocol.control.dataControl.DCStartDisplayAtTimeList;
import com.norrobex.protocol.data.StartDisplayItem;
import com.norrobex.recharge.RechargeActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.ad.AdCallback;
import jb.activity.mbook.ad.AdUtils;
import jb.activity.mbook.ad.ApiReBean;
import jb.activity.mbook.ad.GDTAdUtil;
import jb.activity.mbook.session.LoginSession;
import jb.activity.mbook.bean.user.GGLoginInfo;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;
import jb.activity.mbook.ui.BookMainActivity;
import jb.activity.mbook.ui.GGBaseActivity;
import com.norrobex.dialog.TipDialog;
import jb.activity.mbook.ui.user.LoginActivity;
import jb.activity.mbook.ui.widget.indicator.Indicator;
import jb.activity.mbook.utils.log.LogUtil;
import jb.activity.mbook.utils.MissionPrefs;
import jb.activity.mbook.utils.ThirdPartyLoginHelper;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

/** 启动页 */
public class GGStartActivity extends GGBaseActivity implements AdCallback, ThirdPartyLoginHelper.LoginCallback {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    Indicator indicator;
    @BindView(R.id.tv_start_read)
    TextView tv_start_read;
    @BindView(R.id.ll_login_panel)
    View ll_login_panel;
    @BindView(R.id.tv_wechat_login)
    View tv_wechat_login;
    @BindView(R.id.bottomIcon)
    ImageView bottomIcon;
    @BindView(R.id.bottomRl)
    RelativeLayout bottomRl;
    @BindView(R.id.iv_welcome)
    ImageView ivWelcome;
    @BindView(R.id.ads_rl)
    RelativeLayout adsRl;
    @BindView(R.id.gointo)
    Button gointo;//跳过按钮
    Dialog loadingDialog;
    @BindView(R.id.view_guide)
    View view_guide;
    private int channelId;
    private Intent startIntent;
    private boolean guideShown = false;
    /**
     * When true, gotoMain opens LoginActivity and finishes instead of starting BookMainActivity.
     */
    private boolean loginRequired = false;
    private int maxDisplayCount = 3;
    private ThirdPartyLoginHelper loginHelper;
    private UserRequest userRequest;
    private Disposable disposable;
    private GDTAdUtil adUtil;
    /**
     * Set when the JRTT_TYPE splash ad is fetched, so that onAdLoad(-1) also hides the skip button
     * for that ad type.
     */
    private boolean isJrttAd;
    /**
     * Set by onAdLoad(5). onResume checks it and calls gotoMain, so entry into the main screen
     * happens the next time this activity resumes.
     */
    private boolean pendingEnter;

    /**
     * NEW_TASK lets a non-activity context launch this screen. CLEAR_TOP removes any activities
     * above an existing instance in the task.
     */
    public static void start(Context context)
    {
        Intent intent = new Intent(context, GGStartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        MobclickAgent.onEvent(this, "open");
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.mvp_activity_start;
    }

    @Override
    public void initView()
    {
        LogUtil.log("initView...");
        //检查当前Activity是否是最底层
        if(!isTaskRoot()) {
            Intent intent = getIntent();
            if(intent!= null) {
                String action = intent.getAction();
                LogUtil.log("action:" + action);
                //通过点击图标打开的根Activity有下面的属性
                if(intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    // A launcher intent reaching an instance that is not the task root means the
                    // task already exists. Finishing here returns the user to that task instead of
                    // running the startup flow again.
                    finish();
                    return;
                }
            }
        }
        // The ad helper draws into adsRl. It must exist before showSplashAd or onAdLoad can be
        // reached.
        adUtil = new GDTAdUtil(this, adsRl);
        long startTime = System.currentTimeMillis();
        userRequest = Http.http.createApi(UserRequest.class);
        loginHelper = new ThirdPartyLoginHelper(this, this);
        channelId = DeviceUtils.getChannelId(this);
        startIntent = getIntent();
        // startIntent is the activity's own intent object, so clearing its action also changes
        // what getIntent() returns from now on.
        startIntent.setAction("");
        LogUtil.log("spand time=>" + (System.currentTimeMillis() - startTime));
        // The welcome image is set first so it shows behind the permission prompt. The ad-config
        // load starts on an IO thread, and the rest of startup waits for the prompt's onFinish.
        setupWelcomeImage();
        loadScreenApi();
        requestPermissions();
    }

    /**
     * Chooses the welcome drawable by package name; the first branch also hides the bottom bar.
     */
    private void setupWelcomeImage() {
        if(getPackageName().equals("")) {
            bottomRl.setVisibility(View.GONE);
            ivWelcome.setImageResource(R.drawable.mb_startpage_bg);
        } else {
            ivWelcome.setImageResource(R.drawable.welcome);
        }
    }

    /**
     * Builds one HiPermission dialog for phone-state and storage permissions, with a privacy tip
     * formatted with appName. Of its callbacks, only onFinish continues startup.
     */
    private void requestPermissions() {
        String appName = "";
        if("".equals(getPackageName())) {
            appName = "";
        } else {
            appName = "ReaderApp";
        }
        List<PermissionItem> permissions = new ArrayList<>();
        permissions.add(new PermissionItem(Manifest.permission.READ_PHONE_STATE, getResources().getString(R.string.gg_check_per_phone),
                R.drawable.permission_ic_phone));
        permissions.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, getResources().getString(R.string.gg_check_per_file),
                R.drawable.permission_ic_storage));
        HiPermission.create(this)
                .title(getResources().getString(R.string.gg_per_tip1))
                .msg(getResources().getString(R.string.gg_per_tip2))
                .privacyTip(getResources().getString(R.string.gg_private_tip, appName))
                .permissions(permissions).style(R.style.PermissionAnimFade)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                        LogUtil.log("onClose");
                        // closed without agreeing to the terms the prompt shows: the app does not start
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        initAppAsync();
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                        LogUtil.log("onDeny");
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                        LogUtil.log("onGuarantee");
                    }

                    @Override
                    public void onServiceTerms() {
                        // Passes the terms page address to RechargeActivity through EXTRA_URL. The
                        // permission prompt stays open behind it.
                        Intent intent = new Intent();
                        intent.setClass(GGStartActivity.this, RechargeActivity.class);
                        intent.putExtra(RechargeActivity.EXTRA_URL, "http://info.example/webApp/serviceTerms/index.html");
                        startActivity(intent);
                    }

                    @Override
                    public void onPrivacyPolicy() {
                        Intent intent = new Intent();
                        intent.setClass(GGStartActivity.this, RechargeActivity.class);
                        intent.putExtra(RechargeActivity.EXTRA_URL, "http://info.example/webApp/serviceTerms/privacyPolicy.html");
                        startActivity(intent);
                    }
                });
    }

    @OnClick()
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.gointo:
                gotoMain(null);
                break;
            case R.id.tv_account_login:
                MobclickAgent.onEvent(this, "leading_page_click_login");
                openActivity(LoginActivity.class);
                break;
            case R.id.tv_auto_login:
                MobclickAgent.onEvent(this, "leading_page_click_try_out");
                showAutoLoginDialog();
                break;
            case R.id.tv_qq_login:
                MobclickAgent.onEvent(this, "leading_page_click_QQ");
                loginHelper.loginQq();
                break;
            case R.id.tv_wechat_login:
                MobclickAgent.onEvent(this, "leading_page_click_wechat");
                loginHelper.loginWechat();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingEnter) {
            gotoMain(null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void showAutoLoginDialog()
    {
        // The dialog is kept in loadingDialog so that its own listener can dismiss it. Register
        // opens LoginActivity with to_register set to true; continue dismisses it and calls
        // onDialogCancel.
        loadingDialog = new TipDialog(this, null, getString(R.string.dialog_tip_title_default), getString(R.string.dialog_tip_content_auto_login), getString(R.string.dialog_tip_btn_immediate_register),
                getString(R.string.dialog_tip_btn_continue_auto_login), new TipDialog.ActionListener()
        {
            @Override
            public void onRegister()
            {
                loadingDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putBoolean("to_register", true);
                openActivityWithExtras(LoginActivity.class, bundle);
            }

            @Override
            public void onContinue()
            {
                loadingDialog.dismiss();
                onDialogCancel();
            }

            @Override
            public void onCancel()
            {

            }
        });
        loadingDialog.show();
    }

    private void onDialogCancel()
    {
    }

    /**
     * Initializes Umeng with AppConfig.channel, choosing the last argument by package name, then
     * switches Umeng to legacy automatic page collection.
     */
    private void initUmeng() {
        if("".equals(getPackageName())) {
            UMConfigure.init(this, "", AppConfig.channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        } else if("".equals(getPackageName())) {
            UMConfigure.init(this, "", AppConfig.channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        } else if("jb.activity.mbook.vivo".equals(getPackageName())) {
            UMConfigure.init(this, "", AppConfig.channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        } else {
            UMConfigure.init(this, "", AppConfig.channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        }
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
    }

    private void initAppAsync()
    {
        //初始化配置
        AppConfig.init(getApplication());
        initUmeng();
        // Emits a single item after both initializers return. The main-thread consumer therefore
        // runs once, and it is not reached if either initializer throws.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                new AppInitializer().init(GGStartActivity.this.getApplicationContext());
                ServiceManager.getInstance().init(GGStartActivity.this);
                emitter.onNext("");
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        String ggid = AppConfig.getGgid();
                        Log.e("url", "isFirst:" + AppConfig.isFirst);
                        // The launch image is loaded only when AppConfig.isFirst is false and a
                        // non-empty 'lab_' plus ggid preference exists. Otherwise the label screen
                        // opens after two seconds.
                        if(!AppConfig.isFirst && !TextUtils.isEmpty(MissionPrefs.getString(GGStartActivity.this, "lab_" + ggid))) {
                            loadLaunchImage();
                        } else{
                            guideShown = true;

                            // This Handler is bound to the main looper, because the consumer runs
                            // on the main thread.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    gotoUserLabel();
                                }
                            }, 2000);
                        }
                    }
                });

        ActivityTracker.getInstance().register(this);
    }

    /**
     * Reads the ad config cached under api_screen_new. With no cached text, it waits two seconds
     * and then enters the main screen.
     */
    private void showSplashAd() {
        String jsonStr = MissionPrefs.getString(this, "api_screen_new");
        LogUtil.log("jsonStr:" + jsonStr);
        if (TextUtils.isEmpty(jsonStr)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    gotoMain(null);
                }
            }, 2000);
        } else {
            ApiReBean rsp = JSON.parseObject(jsonStr, ApiReBean.class);
            String type = rsp.type;
            // pick the branch by the cached ad type; any other type enters at once
            int branch;
            // Each hash test is confirmed with equals, so only an exact type string selects
            // branches 0 to 2. For example, a cached type of failure gives branch 0, which waits
            // two seconds before gotoMain.
            int hashCode = type.hashCode();
            if (hashCode == -1086574198) {
                branch = type.equals("failure") ? 0 : -1;
            } else if (hashCode == 102195) {
                branch = type.equals("") ? 1 : -1;
            } else if (hashCode == 3271112) {
                branch = type.equals("") ? 2 : -1;
            } else {
                branch = -1;
            }
            switch (branch) {
                case 0:
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            gotoMain(null);
                        }
                    }, 2000);
                    break;
                case 1:
                    // Branch 1 fetches a GDT_TYPE splash ad with gointo as the skip view. The ad's
                    // progress then arrives in onAdLoad.
                    adUtil.fetchSplashAD(gointo, this, GDTAdUtil.GDT_TYPE);
                    break;
                case 2:
                    isJrttAd = true;
                    adUtil.fetchSplashAD(gointo, this, GDTAdUtil.JRTT_TYPE);
                    break;
                default:
                    gotoMain(null);
                    break;
            }
        }
    }

    /**
     * Loads the api_screen_new config on an IO thread and handles the result on the main thread.
     * The subscription is kept in disposable so that onDestroy can cancel it.
     */
    private void loadScreenApi() {
        disposable = AdUtils.loadApi(ApiReBean.class, "api_screen_new")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleApi((ApiReBean) o);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object throwable) throws Exception {
                        handleError((Throwable) throwable);
                    }
                });
    }

    private void handleApi(ApiReBean rsp) throws Exception {
        if (rsp == null) {
            return;
        }
        if (rsp.type.equals("failure")) {
            return;
        }
    }

    private void handleError(Throwable throwable) throws Exception {
        LogUtil.log("accept 2>>" + throwable.getMessage());
    }

    /**
     * Opens the user label screen with argument 0 and finishes, so back does not return to
     * startup.
     */
    private void gotoUserLabel() {
        UserLabelActivity.startLabelActivity(this, 0);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels a still-running screen-config load so that its callbacks do not run against a
        // destroyed activity.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Common exit into the app. It passes href as start_intent_href to BookMainActivity, then
     * finishes this activity; every caller in this class passes null.
     */
    private void gotoMain(String href) {
        //判断是否登录
        if (loginRequired) {
            openActivity(LoginActivity.class);
            finish();
            return;
        }
        Intent i = new Intent(this, BookMainActivity.class);
        i.putExtra("start_intent_href", href);
        startActivity(i);
        finish();
    }

    protected void loadLaunchImage()
    {
        // Only observation is moved to the main thread. Response text goes to handleLaunchImg, and
        // a request failure goes to handleLaunchError, which logs it and enters the main screen.
        userRequest.getLaunchImg(RequestImpl.buildLaunchImg()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object s) throws Exception {
                handleLaunchImg((String) s);
            }
        }, new Consumer() {
            @Override
            public void accept(Object throwable) throws Exception {
                handleLaunchError((Throwable) throwable);
            }
        });
    }

    private void handleLaunchImg(String result) throws Exception {
        // Parses the raw response text. An exception thrown inside this onNext consumer is routed
        // by RxJava to the error consumer, so it also ends in gotoMain.
        DCStartDisplayAtTimeList control = new DCStartDisplayAtTimeList(result);
        handleStartDisplay(control);
    }

    private void handleLaunchError(Throwable throwable) throws Exception {
        LogUtil.logError(throwable);
        gotoMain(null);
    }

    /**
     * Uses only the first listed item, with a per-item display count stored in the start
     * preferences group and keyed by the item id. A null or empty list falls through to
     * showSplashAd.
     */
    private void handleStartDisplay(IControl icontrol)
    {
        DCStartDisplayAtTimeList control = (DCStartDisplayAtTimeList) icontrol;
        if (control != null) {
            List<StartDisplayItem> items = control.getStartDisplaylist();
            if (items != null && items.size() > 0) {
                final StartDisplayItem item = items.get(0);
                int displayCount = MissionPrefs.getInt(this, "start", item.getId() + "", 0);
                // Worked count: a new id reads 0, shows the image and stores 1. The next launch
                // reads 1, shows it and stores 2. From the third launch on, 2 is above 1, so a
                // splash ad is shown instead.
                if (displayCount > 1) {
                    showSplashAd();
                } else {
                    Glide.with(this).load(item.getImgsrc()).into(ivWelcome);
                    MissionPrefs.putInt(this, "start", item.getId() + "", displayCount + 1);
                    // Only an item with a non-empty href shows the skip button and makes the
                    // welcome image clickable. The href travels in the view tag.
                    if (item.getHref() != null && item.getHref().length() > 0) {
                        gointo.setVisibility(View.VISIBLE);
                        ivWelcome.setTag(item.getHref());
                        ivWelcome.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Removing the listener first stops a second tap from starting
                                // BookMainActivity again.
                                ivWelcome.setOnClickListener(null);
                                Object obj = v.getTag();
                                if (obj == null || !(obj instanceof String)) {
                                    return;
                                }
                                String url = (String) obj;
                                Intent intent = new Intent(GGStartActivity.this, BookMainActivity.class);
                                LogUtil.log("onclick url=>" + url);
                                intent.putExtra("start_intent_href", url);
                                startActivity(intent);
                                finish();
                                // Tells the two-second timer below not to enter the main screen a
                                // second time after a click-through.
                                clickedWelcome = true;
                            }
                        });
                    }
                    // Enters the main screen after two seconds unless the welcome image was
                    // clicked first.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!clickedWelcome) {
                                gotoMain(null);
                            }
                        }
                    }, 2000);
                }
            } else {
                showSplashAd();
            }
        }
    }

    /**
     * Written only by the welcome-image click and read only by the launch-image timer.
     */
    private boolean clickedWelcome;

    @Override
    public void lonLoadTTNativtView(View view, List<View> clickViews, List<View> creativeViews, TTNativeAd nativeAd) {

    }

    @Override
    public void onLoadTTReward(TTRewardVideoAd ad) {

    }

    /**
     * Ignores null info. Otherwise it saves the info in LoginSession, copies ggid, pass, sid,
     * account and the new-user flag into AppConfig, and refreshes AccountManager. It then
     * broadcasts action_ggnum_chg with the previous ggid, shows the shelf tab and finishes.
     */
    private void onLoginSuccess(GGLoginInfo info) {
        if (info == null) {
            return;
        }
        LogUtil.log(info);
        //保存登录信息
        LoginSession.loginInfo = info;
        LoginSession.save();
        LogUtil.log("");
        // The previous ggid must be read before setGgid overwrites it, because the broadcast
        // carries it.
        String oldGgid = AppConfig.getGgid();
        AppConfig.setGgid(String.valueOf(info.getGgid()));
        AppConfig.pass = info.getPass();
        AppConfig.sid = info.getSid();
        AppConfig.account = info.getAccount();
        AppConfig.isNewUser = info.getIsNewUser();

        AccountManager.getInstance().refresh();
        Intent intent = new Intent();
        intent.setAction("action_ggnum_chg");
        intent.putExtra("", oldGgid);
        sendBroadcast(intent);
        showShelfTab();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Forwarded first so that third-party login results reach ThirdPartyLoginHelper, which was
        // given this activity as its LoginCallback.
        loginHelper.handleActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoadView(View view) {

    }

    @Override
    public void onLogin(GGLoginInfo info) {
        onLoginSuccess(info);
    }

    @Override
    public void onAdLoad(int type, String msg) {
        switch (type) {
            case -1:
                if (isJrttAd) {
                    gointo.setVisibility(View.GONE);
                }
                ivWelcome.setVisibility(View.GONE);
                break;
            case 0:
                if (gointo.getVisibility() == View.GONE) {
                    gointo.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                gotoMain(null);
                break;
            case 2:
                gotoMain(null);
                break;
            case 3:
                gotoMain(null);
                break;
            case 4:
                gotoMain(null);
                break;
            case 5:
                pendingEnter = true;
                break;
            default:
                break;
        }
    }


}
