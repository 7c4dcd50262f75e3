/*
 * Shows the user account screen: profile, balances, VIP state, reading statistics, coupons, and
 * entries to recharge, records, help and web pages. initViews binds the views and click listeners,
 * creates the presenter, subscribes to auto-renew events and applies package-specific styling.
 * Each onResume or pull-to-refresh then calls refreshUserInfo, which asks data to load the avatar,
 * user info and extras; results come back through showUserInfo, onExperienceLoaded and
 * showRechargeCoupon. showUserInfo stores userInfo, which onClick checks to choose between opening
 * a feature and opening LoginActivity. The firstLoad and balance fields carry state from one load
 * to the next, while static AppConfig flags are shared with the rest of the app.
 */
package jb.activity.mbook.ui.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norrobex.AppConfig;
import com.norrobex.BaseActivity;
import com.norrobex.account.UserManager;
import com.norrobex.net.ProtocolCallback;
import com.norrobex.consumerecord.BookConsumeRecordActivity;
import com.norrobex.help.HelpAboutActivity;
import com.norrobex.help.HelpActivity;
import com.norrobex.protocol.ProtocolPageTool;
import com.norrobex.protocol.control.IControl;
import com.norrobex.recharge.RechargeActivity;
import com.norrobex.rechargerecord.BookRechargeRecordActivity;
import com.norrobex.sign.SignActivity;
import com.norrobex.stats.StatsHelper;
import com.norrobex.user.EditUserInfoActivity;
import com.norrobex.util.UrlParams;
import com.norrobex.view.dialog.DialogCallback;
import com.norrobex.view.dialog.ModifyAccountDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.GGExperienceBean;
import jb.activity.mbook.bean.RechargeCouponBean;
import jb.activity.mbook.bean.rxbus.BusAutoEvent;
import jb.activity.mbook.bean.rxbus.BusVipDotEvent;
import jb.activity.mbook.bean.rxbus.ShelfSwitchEvent;
import jb.activity.mbook.bean.user.GGUserInfo;
import jb.activity.mbook.business.bookcoupons.BookCouponsRecordActivity;
import jb.activity.mbook.business.setting.skin.SkinManager;
import jb.activity.mbook.cache.CacheManager;
import jb.activity.mbook.contract.AccountContract;
import jb.activity.mbook.contract.AccountPresenter;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.manager.AdWallManager;
import jb.activity.mbook.ui.BookMainActivity;
import jb.activity.mbook.ui.MessageActivity;
import jb.activity.mbook.ui.main.BaseFragmentActivity;
import jb.activity.mbook.ui.widget.GGTopView;
import jb.activity.mbook.utils.LoadingHelper;
import jb.activity.mbook.utils.MissionPrefs;
import jb.activity.mbook.utils.log.LogUtil;

/**
 * Serves as its own click listener for the bound views, as the DialogCallback for the account
 * dialog, and as the AccountView the presenter reports to.
 */
public class BookAccountFragment extends BaseFragmentActivity<AccountContract.Presenter> implements View.OnClickListener, DialogCallback
        , AccountContract.AccountView {
    //是否首次拉取用户信息
    private boolean firstLoad = true;
    private LoadingHelper helper;
    private GGTopView topView;
    private TextView displayNameView;
    private TextView openVipServiceView;//开通vip服务，vip用户时隐藏
    private ImageView vipIconView;//vip标识
    private ImageView renewSwitcherView;//续费开关
    private TextView renewStateView;//续费状态
    private RelativeLayout vipLayout;//我的vip
    private ImageView rechargeTipIcon;
    private TextView rechargeTipView;
    private TextView ggNameView;//显示gg完整id
    private ImageView avatarView;//用户头像
    private TextView rechargeAndSendView;//显示账户余额（充值和赠送G币）
    private RelativeLayout signLayout;//签到
    private RelativeLayout rechargeLayout;//充值
    private RelativeLayout orderLayout;//全部包月
    private RelativeLayout couponLayout;//优惠券
    private RelativeLayout consumeRecordLayout;//消费记录
    private RelativeLayout rechargeSendLayout;//充值赠送记录
    private RelativeLayout consumeRenewLayout;//续费记录
    private RelativeLayout feedbackLayout;//意见反馈
    private RelativeLayout aboutUsLayout;//关于我们
    /**
     * Pulling down reruns refreshUserInfo. The spinner is stopped only in onExperienceLoaded, so
     * it keeps spinning until experience data arrives.
     */
    private SwipeRefreshLayout refreshLayout;

    private RelativeLayout experienceLayout;//阅读体验统计
    private RelativeLayout experienceUnsignLayout;//未登录显示布局
    private TextView todayDurationView;//今天阅读时长
    private TextView totalDurationView;//总阅读时长
    private TextView totalBookView;//总阅读书数量
    private TextView readDurationForGView;//阅读时长兑换
    private TextView qqServiceView;//qq客服

    private RelativeLayout bgUserLayout;
    private TextView vipTipView;
    private TextView missionTipView;
    private TextView rechargeCouponView;
    /**
     * Held as a plain View; its click opens the coupon page, or login when signed out.
     */
    private View rechargeCouponLayout;
    /**
     * Visible only when showRechargeCoupon receives a count that is neither empty nor "0".
     */
    private View couponDotView;
    /**
     * Shown when the newest activity id is not yet stored in CacheManager, and hidden as soon as
     * the activity row is clicked.
     */
    private View activityDotView;

    /**
     * Set from the server flag in showUserInfo and from data.updateVipDot in setVipDot.
     */
    private View vipDotView;

    /**
     * Null is treated as signed out. Most click cases in onClick check it and fall back to
     * LoginActivity; it is replaced on every showUserInfo call.
     */
    private GGUserInfo userInfo;//用户信息
    /**
     * Last total balance seen, compared with the new value in showUserInfo. It starts at 0, but
     * the firstLoad guard keeps that 0 out of the first comparison.
     */
    private int balance = 0;

    /**
     * Makes the not-signed-in toast appear at most once per fragment instance, however often
     * refreshUserInfo runs.
     */
    private boolean showUnloginTip = true;

    /**
     * Singleton used as an event bus: this class posts ShelfSwitchEvent and BusVipDotEvent to it
     * and listens on it in subscribeAutoEvents.
     */
    private AdWallManager adWallManager;

    /**
     * Holds the bus subscription; it is disposed in onDestroy so the callback stops touching views
     * after the fragment is gone.
     */
    private final io.reactivex.disposables.CompositeDisposable autoEventDisposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    protected void initViews() {
        helper = new LoadingHelper(hostActivity);
        // The casts assume the views in the layout from getLayoutId have these widget types; a
        // mismatch throws ClassCastException here.
        topView = (GGTopView) findViewByIdSafe(R.id.topview);
        openVipServiceView = (TextView) findViewByIdSafe(R.id.tv_open_vip_service);
        displayNameView = (TextView) findViewByIdSafe(R.id.tv_displayName);
        ggNameView = (TextView) findViewByIdSafe(R.id.tv_gg_name);
        rechargeAndSendView = (TextView) findViewByIdSafe(R.id.tv_recharge_and_send);
        vipIconView = (ImageView) findViewByIdSafe(R.id.iv_user_vip);
        renewSwitcherView = (ImageView) findViewByIdSafe(R.id.iv_renew_switcher);
        rechargeTipIcon = (ImageView) findViewByIdSafe(R.id.iv_recharge_tip);
        avatarView = (ImageView) findViewByIdSafe(R.id.civ_user_avatar);
        renewStateView = (TextView) findViewByIdSafe(R.id.tv_renew_state);
        todayDurationView = (TextView) findViewByIdSafe(R.id.tv_stat_duration_today);
        totalDurationView = (TextView) findViewByIdSafe(R.id.tv_stat_duration_total);
        totalBookView = (TextView) findViewByIdSafe(R.id.tv_stat_book_total);
        readDurationForGView = (TextView) findViewByIdSafe(R.id.tv_read_duration_for_g);
        qqServiceView = (TextView) findViewByIdSafe(R.id.tv_qq_service);
        vipTipView = (TextView) findViewByIdSafe(R.id.tv_vip_tip);
        rechargeTipView = (TextView) findViewByIdSafe(R.id.tv_recharge_tip);
        vipDotView = findViewByIdSafe(R.id.view_vip_dot);
        couponDotView = findViewByIdSafe(R.id.view_coupon_dot);
        rechargeLayout = (RelativeLayout) findViewByIdSafe(R.id.rl_recharge);
        signLayout = (RelativeLayout) findViewByIdSafe(R.id.rl_sign);
        vipLayout = (RelativeLayout) findViewByIdSafe(R.id.rl_vip);
        orderLayout = (RelativeLayout) findViewByIdSafe(R.id.rl_order);
        couponLayout = (RelativeLayout) findViewByIdSafe(R.id.rl_coupon);
        consumeRecordLayout = (RelativeLayout) findViewByIdSafe(R.id.rl_consume_record);
        rechargeSendLayout = (RelativeLayout) findViewByIdSafe(R.id.rl_recharge_send);
        consumeRenewLayout = (RelativeLayout) findViewByIdSafe(R.id.rl_consume_renew);
        feedbackLayout = (RelativeLayout) findViewByIdSafe(R.id.rl_feedback);
        aboutUsLayout = (RelativeLayout) findViewByIdSafe(R.id.rl_about_us);
        refreshLayout = (SwipeRefreshLayout) findViewByIdSafe(R.id.refresh_layout);
        rechargeCouponLayout = findViewByIdSafe(R.id.rl_recharge_coupon);
        rechargeCouponView = (TextView) findViewByIdSafe(R.id.tv_recharge_coupon);
        experienceUnsignLayout = (RelativeLayout) findViewByIdSafe(R.id.rl_experience_unsign);
        bgUserLayout = (RelativeLayout) findViewByIdSafe(R.id.bg_user);
        missionTipView = (TextView) findViewByIdSafe(R.id.tv_mission_tip);
        activityDotView = findViewByIdSafe(R.id.view_activity_dot);
        experienceLayout = (RelativeLayout) findViewByIdSafe(R.id.rl_experience);

        // Every view below reports to onClick, which branches on the view id.
        experienceLayout.setOnClickListener(this);
        displayNameView.setOnClickListener(this);
        experienceUnsignLayout.setOnClickListener(this);
        openVipServiceView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        readDurationForGView.setOnClickListener(this);
        qqServiceView.setOnClickListener(this);
        rechargeLayout.setOnClickListener(this);
        signLayout.setOnClickListener(this);
        vipLayout.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        consumeRecordLayout.setOnClickListener(this);
        rechargeSendLayout.setOnClickListener(this);
        consumeRenewLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
        renewSwitcherView.setOnClickListener(this);
        // The mission and activity rows are not kept as fields; only their clicks are needed.
        findViewByIdSafe(R.id.rl_mission).setOnClickListener(this);
        findViewByIdSafe(R.id.rl_activity).setOnClickListener(this);
        rechargeCouponLayout.setOnClickListener(this);

        // Custom slot 1 carries the message icon and slot 2 the settings icon; both slots report
        // their clicks to onClick.
        topView.setCenterTitle(R.string.mb_tab_bottom_view_5);
        topView.setCustom1Resource(R.drawable.ico_user_message);
        topView.setCustom2Resource(R.drawable.ico_user_setting);
        topView.setIvLeftCustomResource(R.drawable.mb_bs_icon_unsel_white);
        topView.getViewCustom1().setOnClickListener(this);
        topView.getViewCustom2().setOnClickListener(this);
        topView.setBaseActivity(hostActivity);
        topView.setSearchVisibility(View.GONE);
        topView.setSelcetorVisibility(View.GONE);

        adWallManager = AdWallManager.getInstance();

        // The presenter is built with this view and not stored here; later work goes through data.
        new AccountPresenter(this);
        // Fills the statistics rows from a freshly built bean so they show text before any server
        // answer arrives.
        showExperience(new GGExperienceBean());
        // The switch starts from the static AppConfig.autoRenew, where 1 means on and any other
        // value shows off.
        setRenewIcon(AppConfig.autoRenew == 1);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshUserInfo();
            }
        });
        // Subscribing here means a bus event can update the switch as long as the fragment lives.
        subscribeAutoEvents();
        applyTopViewTheme();
        //华为单独处理
        String pn = getActivity().getPackageName();
        // For this package name the VIP row is hidden entirely.
        if ("jb.activity.mbook.huawei".equals(pn)) {
            vipLayout.setVisibility(View.GONE);
        }
        // Runs after applyTopViewTheme, so the special package's top background overrides the one
        // just set.
        applyPackageTheme();
    }
    /**
     * For one package, the title moves into the back-title slot, the back icon is hidden and the
     * header uses white and gray colors. In every other package the left custom view is wired to
     * onClick, which is how the sidebar case can be reached; the special package never gets that
     * wiring here.
     */
    private void applyPackageTheme() {
        if ("com.jb.kdbook".equals(hostActivity.getPackageName())){
            topView.setCenterTitle("");
            topView.setBackIconVisibility(View.GONE);
            topView.setBacktTitle(R.string.mb_tab_bottom_view_5);
            bgUserLayout.setBackgroundColor(getResources().getColor(R.color.white));
            displayNameView.setTextColor(getResources().getColor(R.color.txt_gray_default));
            ggNameView.setTextColor(getResources().getColor(R.color.txt_gray_light));
            rechargeAndSendView.setTextColor(getResources().getColor(R.color.txt_gray_default));
            topView.setTopBackground(SkinManager.getTopBackground(hostActivity),SkinManager.getTopStyle(topView.getContext()));
        }
        else
        {
            topView.getViewLeftCustom().setOnClickListener(BookAccountFragment.this);
        }
    }
    /**
     * Reloads account data every time the screen resumes, for example on returning from login or
     * recharge.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    /**
     * Detaches data when it exists, then disposes the bus subscription.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (data != null) {
            data.detach();
        }
        autoEventDisposables.dispose();
    }

    /**
     * Listens on the AdWallManager bus and buffers events if they arrive faster than they are
     * handled. Events are delivered on the main thread because setRenewIcon changes a view. Events
     * other than BusAutoEvent are ignored.
     */
    private void subscribeAutoEvents() {
        autoEventDisposables.add(AdWallManager.getInstance().toObservable().onBackpressureBuffer().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                LogUtil.debug("accept...change");
                if (o instanceof BusAutoEvent) {
                    setRenewIcon(((BusAutoEvent) o).show);
                }
            }
        }));
    }

    /**
     * With a user id, asks UserManager to refresh the user using the stored login info; without
     * one, shows the toast once. The three data loads run in both cases, and data must be non-null
     * here, unlike onDestroy, which checks for null.
     */
    public void refreshUserInfo() {
        // An empty id counts as signed out, the same as a null one.
        if (AppConfig.getUserId() != null && AppConfig.getUserId().length() > 0) {
            UserManager.getInstance().refreshUser(false, MissionPrefs.getLoginInfo(hostActivity));
            if (AppConfig.hasNewMsg) {
            }
        } else {
            if (showUnloginTip) {
                showUnloginTip = false;
                showToast(hostActivity.getString(R.string.unlogin_tips));
            }
        }
        data.loadAvatar(avatarView);
        data.loadUserInfo();
        data.loadExtras();
        GGUserInfo userInfo = this.userInfo;
    }

    /**
     * A single Intent is reused, and each case sets its target class. Account-specific entries
     * check userInfo and open LoginActivity instead when it is null.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.fl_left_custom:
                //侧边栏处理
                if (adWallManager.hasObservers()) {
                    // Reached only when the bus has observers; with none, the click records
                    // nothing and posts nothing.
                    MobclickAgent.onEvent(hostActivity, "click_sidebar");
                    adWallManager.post(new ShelfSwitchEvent());
                }
                break;
            // Flips 1 to 0 or 0 to 1 and updates the icon. For example, with 1 the result is 0 and
            // the icon shows off. Any other value is left as it is, but it is still logged and
            // saved below.
            case R.id.iv_renew_switcher:
                if (AppConfig.autoRenew == 1) {
                    MobclickAgent.onEvent(hostActivity, "account_close_automatic_renewal");
                    AppConfig.autoRenew = 0;
                    setRenewIcon(false);
                } else if (AppConfig.autoRenew == 0) {
                    MobclickAgent.onEvent(hostActivity, "account_open_automatic_renewal");
                    AppConfig.autoRenew = 1;
                    setRenewIcon(true);
                }
                //保存自动续费
                LogUtil.debug("auto" + AppConfig.autoRenew);
                // Persists the current value so the choice survives a restart.
                MissionPrefs.saveAutoRenew(hostActivity, AppConfig.autoRenew);
                break;

            // Signed in opens profile editing; signed out opens login.
            case R.id.civ_user_avatar:
                if (userInfo != null) {
                    MobclickAgent.onEvent(hostActivity, "account_click_my_account");
                    intent.setClass(hostActivity, EditUserInfoActivity.class);
                    hostActivity.startActivity(intent);
                    StatsHelper.record("account_face");
                } else {
                    intent.setClass(hostActivity, LoginActivity.class);
                    hostActivity.startActivity(intent);
                }
                break;
            case R.id.rl_recharge_send:
                if (userInfo != null) {
                    MobclickAgent.onEvent(hostActivity, "account_click_top_up_presented_history");
                    intent.setClass(hostActivity, BookRechargeRecordActivity.class);
                    hostActivity.startActivity(intent);
                    StatsHelper.record("account_charge_list");
                } else {
                    intent.setClass(hostActivity, LoginActivity.class);
                    hostActivity.startActivity(intent);
                }
                break;
            case R.id.rl_order:
                if (userInfo != null) {
                    MobclickAgent.onEvent(hostActivity, "account_click_my_subscription");
                    intent.setClass(hostActivity, RechargeActivity.class);
                    // The subscription list is a web page shown inside RechargeActivity through
                    // EXTRA_URL.
                    intent.putExtra(RechargeActivity.EXTRA_URL, "http://portal.example/webApp/subscribe/personalSubscribeList.html");
                    hostActivity.startActivity(intent);
                    StatsHelper.record("account_my_baoyue");
                } else {
                    intent.setClass(hostActivity, LoginActivity.class);
                    hostActivity.startActivity(intent);
                }
                break;
            case R.id.rl_recharge:
                if (userInfo != null) {
                    intent.setClass(hostActivity, RechargeActivity.class);
                    hostActivity.startActivity(intent);
                    StatsHelper.record("account_charge");
                } else {
                    intent.setClass(hostActivity, LoginActivity.class);
                    hostActivity.startActivity(intent);
                }
                break;
            // Unlike its neighbours, this entry needs no sign-in check.
            case R.id.rl_coupon:
                intent.setClass(hostActivity, BookCouponsRecordActivity.class);
                hostActivity.startActivity(intent);
                break;
            case R.id.rl_consume_record:
                if (userInfo != null) {
                    MobclickAgent.onEvent(hostActivity, "account_click_expense_history");
                    intent.setClass(hostActivity, BookConsumeRecordActivity.class);
                    hostActivity.startActivity(intent);
                    StatsHelper.record("account_consume_list");
                } else {
                    intent.setClass(hostActivity, LoginActivity.class);
                    hostActivity.startActivity(intent);
                }
                break;
            case R.id.rl_feedback:
                MobclickAgent.onEvent(hostActivity, "account_click_feedb==ck");
                //反馈
                RechargeActivity.open(hostActivity, RequestImpl.buildUrl("http://portal.example/webApp/activity/1807findBug/index.html"));
                break;
            case R.id.rl_about_us:
                MobclickAgent.onEvent(hostActivity, "account_click_about");
                intent.setClass(hostActivity, HelpAboutActivity.class);
                hostActivity.startActivity(intent);
                break;
            // When a new-message flag is set, clears it, stores the current time under
            // "NewMsgNotify" and clears the flag on the cached userInfo. The top-bar dot is
            // cleared in every case.
            case R.id.fl_custom_1:
                MobclickAgent.onEvent(hostActivity, "account_click_message_center");
                if (AppConfig.hasNewMsg) {
                    AppConfig.hasNewMsg = false;
                    MissionPrefs.putLong(hostActivity, "NewMsgNotify", System.currentTimeMillis());
                    if (userInfo != null) {
                        userInfo.setHasNewMsgNotify(false);
                    }
                }
                intent.setClass(hostActivity, MessageActivity.class);
                hostActivity.startActivity(intent);
                topView.setCustom1Dot(false);
                StatsHelper.record("account_msg_cen");
                break;
            case R.id.fl_custom_2:
                MobclickAgent.onEvent(hostActivity, "account_click_setting");
                intent.setClass(hostActivity, HelpActivity.class);
                hostActivity.startActivity(intent);
                StatsHelper.record("bc_setting");
                break;
            // No sign-in check; SignActivity opens for anyone.
            case R.id.rl_sign:
                intent.setClass(hostActivity, SignActivity.class);
                hostActivity.startActivity(intent);
                StatsHelper.record("account_sign");
                break;
            case R.id.rl_vip:
                if (userInfo != null) {
                    MobclickAgent.onEvent(hostActivity, "account_click_my_vip");
                    intent.setClass(hostActivity, RechargeActivity.class);
                    String url = "http://portal.example/webApp/vip/index.html";
                    intent.putExtra(RechargeActivity.EXTRA_URL, url);
                    hostActivity.startActivity(intent);
                    // Passes touch=true so data can update the dot state after the user has
                    // visited the VIP page.
                    setVipDot(true);
                } else {
                    intent.setClass(hostActivity, LoginActivity.class);
                    hostActivity.startActivity(intent);
                }
                break;
            // Falls through: both views act only when signed out. showUserInfo also makes the name
            // clickable only in that state.
            case R.id.rl_experience_unsign:
            case R.id.tv_displayName:
                if (userInfo == null) {
                    intent.setClass(hostActivity, LoginActivity.class);
                    hostActivity.startActivity(intent);
                }
                break;
            case R.id.rl_experience: {
                if (userInfo != null) {
                    MobclickAgent.onEvent(hostActivity, "account_click_my_experience");
                    intent.setClass(hostActivity, MyReadExperienceActivity.class);
                    hostActivity.startActivity(intent);
                    StatsHelper.record("account_read_ex");
                } else {
                    intent.setClass(hostActivity, LoginActivity.class);
                    hostActivity.startActivity(intent);
                }
                break;
            }
            case R.id.tv_open_vip_service:
                // Returns without any login prompt when signed out, unlike the similar cases.
                if (userInfo == null) {
                    return;
                }
                MobclickAgent.onEvent(hostActivity, "account_click_open_vip");
                intent.setClass(hostActivity, RechargeActivity.class);
                String url = "http://portal.example/webApp/vip/index.html";
                intent.putExtra(RechargeActivity.EXTRA_URL, url);
                hostActivity.startActivity(intent);
                break;
            case R.id.tv_qq_service:
                // The tag holds the action from the first link set in showUserInfo; without a
                // loaded link there is no tag and nothing happens.
                if (v.getTag() == null) {
                    return;
                }
                String action = v.getTag().toString();
                ProtocolPageTool.handleServerOrder(hostActivity, null, action, 0);
                break;
            case R.id.tv_read_duration_for_g:
                //g币活动
                MobclickAgent.onEvent(hostActivity, "account_click_reading_time_exchange_grain");
                intent.setClass(hostActivity, RechargeActivity.class);
                // Assigns the url local declared in the tv_open_vip_service case, since all switch
                // cases share one scope.
                url = "http://portal.example/webApp/activities/exchangebyread/index.html";
                intent.putExtra(RechargeActivity.EXTRA_URL, url);
                hostActivity.startActivity(intent);
                break;
            case R.id.rl_mission:
                if (userInfo != null) {
                    MobclickAgent.onEvent(hostActivity, "click_signin", "signin_account");
                    RechargeActivity.open(hostActivity, "http://portal.example/webApp/taskCenter/index.html");
                } else {
                    intent.setClass(hostActivity, LoginActivity.class);
                    hostActivity.startActivity(intent);
                }
                break;
            case R.id.rl_activity:
                RechargeActivity.open(hostActivity, "http://portal.example/webApp/activityCenter/index.html");
                if (userInfo != null) {
                    // Storing the newest id makes showUserInfo keep the dot hidden on later loads.
                    // When signed out the dot is hidden only for now.
                    CacheManager.getInstance(hostActivity).saveActId(userInfo.getNewActID());
                }
                activityDotView.setVisibility(View.INVISIBLE);
                break;
            case R.id.rl_recharge_coupon:
                if (userInfo != null) {
                    RechargeActivity.openCoupon(hostActivity, "http://portal.example/webApp/myCoupon/myCoupon.html");
                } else {
                    intent.setClass(hostActivity, LoginActivity.class);
                    hostActivity.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets the top bar background from a color resource and the title color from another, keeping
     * the current skin's top style.
     */
    public void applyTopViewTheme() {
        topView.setTopBackground(hostActivity.getResources().getDrawable(R.color.topview_text_color), SkinManager.getTopStyle(topView.getContext()));
        topView.setCenterTitleColor(getResources().getColor(R.color.topview_color));
    }

    /**
     * 显示用户数据包括：id头像等
     */
    @Override
    public void showUserInfo(GGUserInfo userInfo) {
        // Stored before anything else so onClick sees the latest state, including null after
        // sign-out.
        this.userInfo = userInfo;
        if (userInfo != null) {
            experienceLayout.setVisibility(View.VISIBLE);
            experienceUnsignLayout.setVisibility(View.GONE);
            // A tip value above 0 shows the icon, and exactly 2 also shows text, worded
            // differently for new users. For example, 1 shows only the icon.
            int rechargetip = userInfo.getRechargetip();
            if (rechargetip > 0) {
                rechargeTipIcon.setVisibility(View.VISIBLE);
                if (rechargetip == 2) {
                    rechargeTipView.setVisibility(View.VISIBLE);
                    if (userInfo.isIsNewUser()) {
                        rechargeTipView.setText(R.string.gift_as_mush_as_recharge);
                    } else {
                        rechargeTipView.setText(R.string.gift_as_mush_as_recharge_);
                    }
                }
            }
            // VIP users lose the open-VIP button and get the light icon. With the red-point flag
            // set, setVipDot(false) also runs and posts the bus event.
            if (userInfo.getIsVipUser() == 1) {
                openVipServiceView.setVisibility(View.GONE);
                vipIconView.setBackgroundResource(R.drawable.icon_vip_light);
                if (userInfo.getVipRedPoint() == 1) {
                    setVipDot(false);
                }
            } else {
                vipIconView.setBackgroundResource(R.drawable.icon_vip_dark);
            }
            // Runs after any setVipDot call above, so the server flag decides the final dot
            // visibility here.
            if (userInfo.getVipRedPoint() == 1) {
                vipDotView.setVisibility(View.VISIBLE);
            } else {
                vipDotView.setVisibility(View.GONE);
            }
            topView.setCustom1Dot(userInfo.isHasNewMsgNotify());
            vipTipView.setText(userInfo.getVipTipMsg());
            // The shown name comes from UserManager rather than userInfo, and the name stops being
            // clickable once signed in.
            displayNameView.setText(UserManager.getInstance().getDisplayName());
            displayNameView.setClickable(false);
            ggNameView.setText(hostActivity.getString(R.string.string_gg_num_format, userInfo.getGgid()));

            // The balance-change dialog appears only on a later load, never the first. It needs
            // the balance to differ from the last value seen and the account type to be "norrobex".
            // For example, a previous balance of 100 and a new one of 120 shows it, but a first
            // load at 120 only records 120. The cast requires the host to be BookMainActivity.
            if (!firstLoad && userInfo.getBalance() != balance && AppConfig.accountType.equals("norrobex")) {
                BookMainActivity bookMainActivity = (BookMainActivity) hostActivity;
                // Button id 1 opens ModifyAccountDialog; in every case the dialog is cancelled
                // when present.
                DialogCallback callback = new DialogCallback() {
                    @Override
                    public void onDialogResult(DialogInterface dlg, int which, int id, String text) {
                        if (id == 1) {
                            new ModifyAccountDialog(hostActivity).show();
                        }
                        if (dlg != null) {
                            dlg.cancel();
                        }
                    }

                    @Override
                    public Object onInputResult(String text) {
                        return null;
                    }

                    @Override
                    public void onCancel(DialogInterface dlg) {
                        if (dlg != null) {
                            dlg.cancel();
                        }
                    }

                    @Override
                    public boolean onKey(DialogInterface dlg, int keyCode, KeyEvent event) {
                        return false;
                    }
                };
                // Uses its own callback, so tag -2090 never reaches this class's onDialogResult.
                bookMainActivity.showPopDialog(callback, -2090, null, hostActivity.getString(R.string.bookaccountfragment_16), hostActivity.getString(R.string.tip_title), hostActivity.getString(R.string.bookaccountfragment_17), hostActivity.getString(R.string.bookaccountfragment_18), "", "");
            }
            // Updated only after the comparison; updating first would make the two values always
            // equal.
            balance = userInfo.getBalance();
            // The visible text shows the charged and gifted balances separately; the total balance
            // is used only for change detection.
            String rechargeAndBalanceString = hostActivity.getString(R.string.recharge_and_send, String.valueOf(userInfo.getChargebalance()), String.valueOf(userInfo.getGiftbalance()));
            rechargeAndSendView.setText(rechargeAndBalanceString);//充值和赠送金额
            rechargeAndSendView.setVisibility(View.VISIBLE);

            // Only the first link is used, for the service entry's title and action.
            List<GGUserInfo.LinksBean> links = userInfo.getLinks();
            if (links != null && links.size() > 0) {
                qqServiceView.setVisibility(View.VISIBLE);
                GGUserInfo.LinksBean linksBean = links.get(0);
                qqServiceView.setText(linksBean.getTitle());
                qqServiceView.setTag(linksBean.getAction());
            } else {
                qqServiceView.setVisibility(View.GONE);
            }

            // An empty daily task message leaves the previous text in place.
            if (!TextUtils.isEmpty(userInfo.getDailyTaskMsg())) {
                missionTipView.setText(userInfo.getDailyTaskMsg());
            }

            // A newest activity id of 0 leaves the dot as it was.
            if (userInfo.getNewActID() != 0) {
                if (CacheManager.getInstance(hostActivity).hasActId(userInfo.getNewActID())) {
                    activityDotView.setVisibility(View.INVISIBLE);
                } else {
                    activityDotView.setVisibility(View.VISIBLE);
                }
            }
            data.loadAvatar(avatarView);
        } else {
            // Signed out: shows the placeholder name, makes it clickable for login, hides the
            // balance and swaps the statistics for the signed-out layout.
            displayNameView.setText(hostActivity.getResources().getString(R.string.bookaccountfragment_20));
            displayNameView.setClickable(true);
            data.loadAvatar(avatarView);
            rechargeAndSendView.setVisibility(View.INVISIBLE);
            experienceLayout.setVisibility(View.GONE);
            experienceUnsignLayout.setVisibility(View.VISIBLE);
        }
        // Cleared on every call, including a null one. For example, a signed-out first load keeps
        // balance at 0, and a later signed-in load with 50 differs from 0, so the dialog can
        // appear.
        firstLoad = false;
        // Runs after every load; it shows anything only while AppConfig.needAccountDialog is set.
        showAccountDialog();
    }

    /**
     * Colors the number orange and the unit after it gray. The offsets assume a 5-character prefix
     * before the number and a 2-character unit, or 1 for the book count. For example, todayTime
     * "12" colors 5 to 7 orange and 7 to 9 gray; a format string that does not match makes setSpan
     * throw.
     */
    private void showExperience(GGExperienceBean bean) {
        String todayTime = String.valueOf(bean.getToday_read_time());
        String totalTime = String.valueOf(bean.getTotal_read_time());
        String totalBook = String.valueOf(bean.getTotal_read_rook());
        String todayTimeString = hostActivity.getString(R.string.statistics_duration_today_format, todayTime);
        String totalTimeString = hostActivity.getString(R.string.statistics_duration_total_format, totalTime);
        String totalBookString = hostActivity.getString(R.string.statistics_book_total_format, totalBook);
        SpannableStringBuilder todaySpan = new SpannableStringBuilder(todayTimeString);
        todaySpan.setSpan(new ForegroundColorSpan(hostActivity.getResources().getColor(R.color.txt_orange)), 5, todayTime.length() + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        todaySpan.setSpan(new ForegroundColorSpan(hostActivity.getResources().getColor(R.color.txt_gray_default)), todayTime.length() + 5, todayTime.length() + 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder totalSpan = new SpannableStringBuilder(totalTimeString);
        totalSpan.setSpan(new ForegroundColorSpan(hostActivity.getResources().getColor(R.color.txt_orange)), 5, totalTime.length() + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalSpan.setSpan(new ForegroundColorSpan(hostActivity.getResources().getColor(R.color.txt_gray_default)), totalTime.length() + 5, totalTime.length() + 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder bookSpan = new SpannableStringBuilder(totalBookString);
        bookSpan.setSpan(new ForegroundColorSpan(hostActivity.getResources().getColor(R.color.txt_orange)), 5, totalBook.length() + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        bookSpan.setSpan(new ForegroundColorSpan(hostActivity.getResources().getColor(R.color.txt_gray_default)), totalBook.length() + 5, totalBook.length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        todayDurationView.setText(todaySpan);
        totalDurationView.setText(totalSpan);
        totalBookView.setText(bookSpan);
    }

    /**
     * Hands protocol controls straight to ProtocolPageTool with the host activity.
     */
    @Override
    public void handleControl(ProtocolCallback callback, IControl control) {
        ProtocolPageTool.handle_OC_Control(hostActivity, callback, control);
    }

    @Override
    public void onExperienceLoaded(GGExperienceBean experience) {
        // This is the only place the pull-to-refresh spinner stops.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // A null result keeps the previously shown statistics.
        if (experience != null) {
            showExperience(experience);
        }

    }

    @Override
    public void showRechargeCoupon(RechargeCouponBean rechargeCouponBean) {
        // A null bean changes nothing. A count of "3" shows the dot and the bean's text, while an
        // empty count or "0" hides the dot and clears the text.
        if (rechargeCouponBean != null) {
            if (!TextUtils.isEmpty(rechargeCouponBean.getCount()) && !rechargeCouponBean.getCount().equals("0")) {
                couponDotView.setVisibility(View.VISIBLE);
                rechargeCouponView.setText(rechargeCouponBean.getData());
            } else {
                couponDotView.setVisibility(View.INVISIBLE);
                rechargeCouponView.setText("");
            }
        }
    }

    /**
     * Shows the account dialog only when the user id and account type (held in cityID) are both
     * non-empty and the flag is set. The flag is then cleared, so it appears once until set again.
     * The cast requires the host to be BookMainActivity.
     */
    public void showAccountDialog() {
        String id = AppConfig.getUserId();
        String cityID = AppConfig.accountType;
        boolean showDialog = AppConfig.needAccountDialog;
        if(id != null && cityID != null && !id.equals("") && !cityID.equals("") && showDialog){
            BookMainActivity mainActivity = (BookMainActivity)hostActivity;
            String modeCancel = mainActivity.getString(R.string.bookaccountfragment_1);
            String modelContent = mainActivity.getString(R.string.bookaccountfragment_2)
                    + mainActivity.getString(R.string.bookaccountfragment_3)
                    + id
                    + mainActivity.getString(R.string.bookaccountfragment_4)
                    + cityID;
            String modelConfirm = mainActivity.getString(R.string.cancel);
            String modelEdit = mainActivity.getString(R.string.pop_modify);
            // Tag -2023 with this class as callback; its button 2 opens ModifyAccountDialog in
            // onDialogResult.
            mainActivity.showPopDialog(this, -2023, null, modelContent, modeCancel, modelConfirm, modelEdit, null, null);
            AppConfig.needAccountDialog = false;
        }
    }

    /**
     * Branches on the dialog tag and button id. Only -2023 is opened by this class; the other
     * pairs are handled for dialogs opened with this callback elsewhere. dlg is cancelled without
     * a null check, so it must be non-null.
     */
    @Override
    public void onDialogResult(DialogInterface dlg, int which, int id, String text) {
        String url;
        if (which == -2025 && id == 1) {
            // The address comes from UrlParams and goes to data.requestUrl, and the loading dialog
            // is shown while the request runs.
            url = UrlParams.getUrl(4493);
            data.requestUrl(url);
            showDialogById(BaseActivity.DIALOG_LOADING);
        } else if (which == -2023 && id == 2) {
            new ModifyAccountDialog(hostActivity).show();
        } else if (which == -2042 && id == 1) {
            Intent loginIntent = new Intent(hostActivity, LoginActivity.class);
            hostActivity.startActivity(loginIntent);
        }
        dlg.cancel();
    }

    /**
     * Maps the on/off state to one of two drawables. It is called from initViews, from the switch
     * click and from bus events.
     */
    private void setRenewIcon(boolean on) {
        if (on) {
            renewSwitcherView.setImageResource(R.drawable.ico_switcher_unchecked);
        } else {
            renewSwitcherView.setImageResource(R.drawable.ico_switcher_uncheck);
        }
    }

    /**
     * Asks data for the new dot state given whether the user just touched the VIP entry, shows it,
     * and posts it on the bus when there are observers so subscribers get the same state.
     */
    private void setVipDot(boolean touch) {
        boolean vipRedPoint = data.updateVipDot(touch);
        vipDotView.setVisibility(vipRedPoint ? View.VISIBLE : View.GONE);
        if (adWallManager.hasObservers()) {
            adWallManager.post(new BusVipDotEvent(vipRedPoint));
        }
    }

    /**
     * Layout that initViews searches for all the ids above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.layout_book_user_account;
    }

    /**
     * No input dialogs are used here, so there is nothing to return.
     */
    @Override
    public Object onInputResult(String address) {
        return null;
    }

    /**
     * Cancelling the account dialog needs no extra handling here.
     */
    @Override
    public void onCancel(DialogInterface dlg) {

    }

    /**
     * Returning false leaves key events to the dialog's default handling.
     */
    @Override
    public boolean onKey(DialogInterface dlg, int keyCode, KeyEvent event) {
        return false;
    }


}
