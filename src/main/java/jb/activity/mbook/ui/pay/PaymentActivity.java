/*
 * Shows a purchase screen for a book's chapters, built from a DCFeeList passed in the launching
 * intent: a grid of fee items fed by PaymentAdapter, optional coupon rows, an auto-renew checkbox,
 * the balance and account line, and a pay summary. When the adapter reports a chosen fee through
 * onFeeSelected, an item with item type -1 and a positive buy count fetches a fresh price from
 * DirListApi while a loading panel shows, and any other item is shown at once; either way coupon
 * availability is recomputed and updatePayState redraws the summary. Confirming goes through
 * onConfirm, which either hands the purchase to BookReadActivity or, for payFrom 1, signs and
 * sends a buy request itself and opens the listen player on success. The ProtocolListener
 * callbacks split on request code 4010 between purchase results and fee list replies, and they
 * post all view work to the main thread. The shared flags canSubmit and loadFailed, with
 * currentFee, decide whether the confirm button buys, waits or retries.
 */
package jb.activity.mbook.ui.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import com.gau.go.account.util.HashUtil;
import com.norrobex.AppConfig;
import com.norrobex.BaseActivity;
import com.norrobex.activity.BookServerPageActivity;
import com.norrobex.net.ProtocolCallback;
import com.norrobex.net.ProtocolListener;
import com.norrobex.protocol.ProtocolPageTool;
import com.norrobex.protocol.control.IControl;
import com.norrobex.protocol.control.dataControl.DCBookContent;
import com.norrobex.protocol.control.dataControl.DCCouponsPurchase;
import com.norrobex.protocol.control.dataControl.DCFeeList;
import com.norrobex.protocol.control.otherControl.OCCommonPage;
import com.norrobex.protocol.control.otherControl.OCPopupPage;
import com.norrobex.protocol.control.otherControl.OCToast;
import com.norrobex.protocol.data.FeeInfo;
import com.norrobex.readpage.BookReadActivity;
import com.norrobex.util.ToastUtils;
import com.norrobex.util.UrlParams;
import com.norrobex.view.PopupView;
import com.norrobex.view.TopView;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.ViewFactory.NoScrollGridView;
import jb.activity.mbook.api.DirListApi;
import jb.activity.mbook.bean.rxbus.BusAutoEvent;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.kotlin.PlayUrlHolder;
import jb.activity.mbook.manager.AdWallManager;
import jb.activity.mbook.ui.ListenPlayActivity;
import jb.activity.mbook.ui.user.BindPhoneActivity;
import jb.activity.mbook.utils.MissionPrefs;
import jb.activity.mbook.utils.StatusBarUtil;
import jb.activity.mbook.utils.StatusBarUtil2;
import jb.activity.mbook.utils.log.LogUtil;

import org.json.JSONObject;

public class PaymentActivity extends BaseActivity implements View.OnClickListener, ProtocolListener, PaymentAdapter.Listener {
    public final static String TAG = PaymentActivity.class.getSimpleName();
    /**
     * Grid adapter that owns fee selection; it is created in createContentView with this activity
     * as its Listener, so it calls back into onFeeSelected, onFeeUpdated and onConfirm.
     */
    private PaymentAdapter adapter;
    private DCFeeList feeList;
    /**
     * Coupons from the fee list, kept index-aligned with couponViews: the view at position i shows
     * coupons.get(i) and carries i as its tag.
     */
    private ArrayList<DCCouponsPurchase> coupons;
    private ViewGroup contentView;
    private TopView topView;
    private LayoutInflater inflater;
    /**
     * Read from the intent extra "payFrom" with default 0; onConfirm only acts on 0 (hand off to
     * the reader) and 1 (buy here).
     */
    private int payFrom;
    private FrameLayout loadingLayout;
    private LinearLayout loadingView;
    private TextView netFailText;
    /**
     * True after a price fetch has failed; updatePayState then shows the failure text and a
     * refresh label, and a confirm click retries the fetch instead of buying.
     */
    private boolean loadFailed = false;
    private ViewGroup rootLayout;
    private View overlayView;
    private TextView vipDiscountMsg;
    BroadcastReceiver buyReceiver;
    private Context context;
    private boolean hasCoupons;
    private ArrayList<View> couponViews;
    private String bookName = "";
    private TextView payText;
    private TextView discountText;
    private CheckBox contractCheckBox;
    private TextView bindTipText;
    /**
     * 1 when auto-renew is on, 0 when off; starts at 1, so the checkbox starts checked only when
     * the global AppConfig.autoRenew is also 1.
     */
    private int renewFlag = 1;
    private FeeInfo pendingFee = null;
    private DCCouponsPurchase selectedCoupon;
    private TextView confirmButton;
    private LinearLayout accountInfoLayout;
    /**
     * False while a price fetch for a buy-count item is running; a confirm click for such an item
     * is then ignored, and coupon clicks change the selection marks without reaching the adapter.
     */
    private boolean canSubmit = true;
    /**
     * Last fee passed to onFeeSelected; the failure paths redraw with it because they get no fee
     * of their own.
     */
    private FeeInfo currentFee = null;
    private DirListApi payService;
    /**
     * Holds the price-fetch subscriptions so onDestroy can dispose them before their callbacks
     * touch a destroyed view.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Static weak handle to the live instance, set in onCreate and cleared in onDestroy; start()
     * refuses to launch a second screen while it still resolves.
     */
    private static WeakReference<Context> instanceRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before the fee list check, so even an instance that returns early counts as live for
        // start() until it is destroyed.
        instanceRef = new WeakReference<Context>(this);
        // Unlisted senders get 0, which sends confirmation down the reader hand-off path.
        payFrom = getIntent().getIntExtra("payFrom", 0);
        if (getIntent() != null) {
            feeList = getIntent().getParcelableExtra(DCFeeList.class.getSimpleName());
            // With no fee list the method returns before init, so no content view is set and no
            // receiver is registered; onDestroy copes with that through its null check.
            if (feeList == null) {
                return;
            }
            // An empty or missing book name becomes "", which is later used as the top bar's back
            // title.
            bookName = TextUtils.isEmpty(feeList.getBookName()) ? "" : feeList.getBookName();
        }

        payService = new DirListApi();
        init(this);
        MobclickAgent.onEvent(this, "user_enter_read_page_recharge");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing first stops pending price-fetch callbacks from calling updatePayState on views
        // that are going away.
        disposables.dispose();
        if (buyReceiver != null)
            unregisterReceiver(buyReceiver);

        // Clearing the static reference lets the next start() call launch a fresh screen.
        WeakReference<Context> weakRef = instanceRef;
        if (weakRef != null) {
            weakRef.clear();
            instanceRef = null;
        }
    }

    private void setupExtras() {
    }

    @Override
    public boolean isRecycle() {
        return false;
    }

    /**
     * Opens the screen unless an instance is already alive; for example, a second tap while the
     * screen is open returns without starting anything.
     */
    public static void start(Context context, DCFeeList feeList, int payFrom) {

        WeakReference<Context> weakRef = instanceRef;
        if (weakRef != null) {
            Context instance = weakRef.get();
            if (instance != null) {
                return;
            }
        }

        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra("payFrom", payFrom);
        intent.putExtra(DCFeeList.class.getSimpleName(), feeList);
        // NEW_TASK allows the caller to pass an application or service context, not only an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Builds the content view, applies the skin, adds a dark overlay for night mode and registers
     * a receiver that closes the screen; it must run after feeList is set because
     * createContentView reads it immediately.
     */
    protected void init(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.setContentView(createContentView(context));
        applySkin();
        // The overlay starts with no visibility decision; onResume shows it only in night mode, so
        // the dim layer follows mode changes made while the screen was in the background.
        overlayView = new View(this);
        overlayView.setBackgroundColor(getResources().getColor(R.color._B5000000));
        StatusBarUtil.applyOverlay(this, overlayView, false);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("broadcast_buy");
        // Any "broadcast_buy" broadcast, sent from elsewhere in the app, finishes this screen; it
        // is unregistered in onDestroy.
        buyReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context arg0, Intent intent) {
                if ("broadcast_buy".equals(intent.getAction())) {
                    finish();
                }
            }
        };

        registerReceiver(buyReceiver, intentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (overlayView != null) {
            if (StatusBarUtil.isNightMode(context)) {
                overlayView.setVisibility(View.VISIBLE);
            } else {
                overlayView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inflates the recharge layout, wires every view the other methods update, builds one row per
     * coupon, attaches the fee adapter and the auto-renew checkbox, fills the balance and account
     * lines and, for users without a bound phone, adds a tappable bind hint.
     */
    public View createContentView(Context context) {
        coupons = feeList.getCouponsPurchases();
        Resources rcs = context.getResources();
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = (ViewGroup) inflater.inflate(R.layout.layout_recharge, null);
        NoScrollGridView feeGridView = (NoScrollGridView) contentView.findViewById(R.id.feeGridView);
        TextView discountInfo = (TextView) contentView.findViewById(R.id.discount_info);
        TextView tvBalance = (TextView) contentView.findViewById(R.id.tv_balance);
        TextView tvAccount = (TextView) contentView.findViewById(R.id.tv_account);
        TextView tvTitleName = (TextView) contentView.findViewById(R.id.tv_title_name);
        bindTipText = (TextView) contentView.findViewById(R.id.tv_bind_tip);

        payText = (TextView) contentView.findViewById(R.id.tv_to_pay);
        discountText = (TextView) contentView.findViewById(R.id.tv_discount);
        confirmButton = (TextView) contentView.findViewById(R.id.tvConfirm);
        accountInfoLayout = (LinearLayout) contentView.findViewById(R.id.ll_account_info);
        loadingLayout = (FrameLayout) contentView.findViewById(R.id.fl_loading);
        loadingView = (LinearLayout) contentView.findViewById(R.id.ll_loading);
        netFailText = (TextView) contentView.findViewById(R.id.tv_net_fail);
        vipDiscountMsg = (TextView) contentView.findViewById(R.id.tv_vip_discount_msg);

        confirmButton.setOnClickListener(this);


        topView = (TopView) contentView.findViewById(R.id.topview);
        StatusBarUtil2.fitTopView(this, topView);
        topView.setSearchVisibility(View.GONE);
        topView.setSelcetorVisibility(View.GONE);
        topView.setBacktTitle(bookName);
        topView.setBaseActivity(this);
        ViewGroup layoutContainer = (ViewGroup) contentView.findViewById(R.id.layout_fee_coupons);

        contractCheckBox = (CheckBox) contentView.findViewById(R.id.cb_contract_extension);
        rootLayout = (ViewGroup) contentView.findViewById(R.id.root_layout);
        // A null coupon list hides the whole coupon container; an empty but non-null list still
        // sets hasCoupons to true and shows an empty container.
        if (coupons != null) {
            couponViews = new ArrayList<View>();
            for (int i = 0; i < coupons.size(); i++) {
                DCCouponsPurchase coupon = coupons.get(i);
                View view = inflater.inflate(R.layout.item_coupons_layout, null);
                ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Bottom margin of 50 pixels between coupon rows; raw pixels, not density-scaled.
                mlp.setMargins(0, 0, 0, 50);
                view.setLayoutParams(mlp);
                TextView couponsMsg = (TextView) view.findViewById(R.id.couponsMsg);
                couponsMsg.setTextColor(getResources().getColor(R.color.txt_gray_light));
                // Rows start in the light gray colour; refreshCoupons later switches usable
                // coupons to the default colour.
                if (coupon.getType().equals("PAR")) {
                    couponsMsg.setText(rcs.getString(R.string.coupons_par_msg) + coupon.getBalance() + rcs.getString(R.string.guli));
                } else if (coupon.getType().equals("DISCOUNT")) {
                    // The discount is divided by 10 for display, for example a discount of 85
                    // reads as 8.5 followed by the unit string; types other than PAR and DISCOUNT
                    // get no message text.
                    couponsMsg.setText(rcs.getString(R.string.coupons_discount_msg) + coupon.getDiscount() / 10f + rcs.getString(R.string.zhe));
                }
                // The tag is the coupon's index; onClick reads it back to find the coupon, so rows
                // must be added in list order.
                view.setTag(i);
                view.setOnClickListener(this);
                couponViews.add(view);
                layoutContainer.addView(view, i);
            }
            hasCoupons = true;
        } else {
            hasCoupons = false;
            layoutContainer.setVisibility(View.GONE);
        }

        adapter = new PaymentAdapter(context, this, feeList);
        feeGridView.setAdapter(adapter);
        feeGridView.setOnItemClickListener(adapter);
        // Checked only when the local default 1 matches the global setting, so a globally disabled
        // auto-renew shows unchecked.
        contractCheckBox.setChecked(renewFlag == AppConfig.autoRenew);
        contractCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both the local flag and the app-wide AppConfig.autoRenew are changed, so other
                // screens see the new choice.
                if (isChecked) {
                    renewFlag = 1;
                    AppConfig.autoRenew = 1;

                } else {
                    renewFlag = 0;
                    AppConfig.autoRenew = 0;
                }

                // The event is posted only when the bus has listeners; it carries true exactly
                // when auto-renew is now on.
                if (AdWallManager.getInstance().hasObservers()) {
                    AdWallManager.getInstance().post(new BusAutoEvent(AppConfig.autoRenew == 1));
                }
                // Persisted so the choice survives a restart, then pushed into the adapter so its
                // pricing or confirm URL can use it.
                MissionPrefs.saveAutoRenew(PaymentActivity.this, AppConfig.autoRenew);
                if (adapter != null) {
                    adapter.setAutoRenew(renewFlag);
                }
            }
        });

        String balance = feeList.getBalance();
        // An empty balance string hides the balance line instead of showing a blank amount.
        if (TextUtils.isEmpty(balance)) {
            tvBalance.setVisibility(View.GONE);
        } else {
            tvBalance.setText(getResources().getString(R.string.balance_format, balance));
            tvBalance.setVisibility(View.VISIBLE);
        }

        String acu = AppConfig.getUserId().trim();
        String acl = AppConfig.loginName.trim();
        String acm = AppConfig.accountName.trim();


        // The account label falls back in order: account name, then login name, then user id, and
        // finally a fixed string when all three are empty after trimming.
        if (!TextUtils.isEmpty(acm)) {
            tvAccount.setText(getString(R.string.account_format, acm));
        } else if (!TextUtils.isEmpty(acl)) {
            tvAccount.setText(getString(R.string.account_format, acl));
        } else if (!TextUtils.isEmpty(acu)) {
            tvAccount.setText(getString(R.string.account_format, acu));
        } else {
            tvAccount.setText(R.string.feelistdialog_4);
        }


        tvTitleName.setText(feeList.getPname());

        // Calls the adapter's grid click handler for position 0 with no view, the same entry point
        // a real tap uses, so the first fee item starts selected; it comes after the coupon rows,
        // checkbox and pay views exist because the adapter reports back into this activity.
        adapter.onItemClick(null, null, 0, 0);


        // Only users whose phone bind state is 0 see the bind hint.
        if (AppConfig.phoneBindState == 0) {
            Spannable spannable = new SpannableStringBuilder(getString(R.string.payment_bind_tip));
            // Characters 15 to 19 of the hint string are coloured and made clickable; changing
            // that string's text means moving these offsets too.
            spannable.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.hotbook_tab_color4)),
                    15,
                    19,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    BindPhoneActivity.startForResult(PaymentActivity.this);
                }
            }, 15, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            bindTipText.setText(spannable);
            // LinkMovementMethod is what lets the ClickableSpan receive taps; without it the
            // coloured text would not react.
            bindTipText.setMovementMethod(LinkMovementMethod.getInstance());
            bindTipText.setVisibility(View.VISIBLE);
        }

        // Empty hook called last, after every view has been wired.
        setupExtras();
        return contentView;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When volume-key paging is on, volume presses are consumed on both down and up so they
        // never change the system volume here.
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)
                && AppConfig.volumeKeyPaging) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (AppConfig.volumeKeyPaging) {
                    return true;
                }
                break;
            // The search key is always consumed on key up.
            case KeyEvent.KEYCODE_SEARCH:
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Drops a zero fractional part for display: 12.0 becomes "12", while 12.5 stays "12.5".
     */
    private String formatMoney(float money) {
        if (money % 1 > 0) {
            return String.valueOf(money);
        } else {
            return String.valueOf((int) money);
        }
    }

    /**
     * Handles two kinds of click: the confirm button, and coupon rows, which are the only other
     * views given this listener and carry their index as tag.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvConfirm) {
            // For a buy-count item whose price failed to load, confirm retries the fetch; while
            // the fetch is still running it does nothing; otherwise the adapter builds the
            // purchase and calls onConfirm.
            if (currentFee != null && currentFee.getItemType() == -1) {
                if (loadFailed) {
                    onFeeSelected(currentFee);
                    return;
                } else if (!canSubmit) {
                    return;
                }
            }
            if (adapter != null) {
                adapter.confirm();
            }
            return;
        }
        int couponIndex = (int) view.getTag();
        //这个标记代表的是优惠券在列表的索引位置

        selectedCoupon = coupons.get(couponIndex);

        // Coupons marked unusable by updateCouponAvailability ignore clicks and keep their current
        // mark.
        if (!selectedCoupon.isAble())
            return;

        // The row's check mark is toggled before the canSubmit check, so during a price fetch the
        // mark changes but the adapter is not told.
        boolean isChecked = selectCoupon(view);

        if (!canSubmit) return;

        // The second argument true matches the checkSelection value refreshCoupons uses after a
        // direct item selection.
        adapter.applyCoupon(isChecked, true, selectedCoupon);
    }

    /**
     * Keeps at most one coupon marked: the tapped row toggles and every other row is cleared;
     * returns whether the tapped row ended up selected, and false for a null view.
     */
    private boolean selectCoupon(View view) {
        if (view == null)
            return false;
        boolean isChecked = false;
        for (View v : couponViews) {
            if (v == view) {
                ImageView checked = (ImageView) view.findViewById(R.id.couponsChecked);
                if (checked.isSelected()) {
                    checked.setImageDrawable(checked.getResources().getDrawable(R.drawable.bg_check_border_gray));
                    checked.setSelected(false);
                    // Auto-renew is offered only when no coupon is selected: choosing a coupon
                    // hides the checkbox and clearing it shows it again.
                    contractCheckBox.setVisibility(View.VISIBLE);
                    isChecked = false;
                } else {
                    checked.setImageDrawable(checked.getResources().getDrawable(R.drawable.mb_ischeck2));
                    checked.setSelected(true);
                    contractCheckBox.setVisibility(View.GONE);
                    isChecked = true;
                }
            } else {
                ImageView checked = (ImageView) v.findViewById(R.id.couponsChecked);
                checked.setImageDrawable(checked.getResources().getDrawable(R.drawable.bg_check_border_gray));
                checked.setSelected(false);
            }
        }
        return isChecked;
    }

    /**
     * Re-checks selected coupons after a price change: a still-usable selection is applied again,
     * an unusable one is cleared and withdrawn from the adapter, and every row's text colour is
     * refreshed; relies on couponViews matching coupons index by index.
     */
    private void refreshCoupons(boolean checkSelection) {
        if (coupons == null || coupons.size() == 0) return;
        // Stays true unless some selected coupon remains usable; in that case the auto-renew
        // checkbox is shown again.
        boolean needPull = true;
        for (int i = 0; i < coupons.size(); i++) {
            View view = couponViews.get(i);
            DCCouponsPurchase coupon = coupons.get(i);
            ImageView checked = (ImageView) view.findViewById(R.id.couponsChecked);
            if (checked.isSelected()) {
                if (coupon.isAble()) {
                    adapter.applyCoupon(true, checkSelection, coupon);
                    needPull = false;
                } else {
                    checked.setImageDrawable(checked.getResources().getDrawable(R.drawable.bg_check_border_gray));
                    checked.setSelected(false);
                    adapter.applyCoupon(false, checkSelection, coupon);
                }
            }

            TextView msg = (TextView) view.findViewById(R.id.couponsMsg);
            if (!coupon.isAble()) {
                msg.setTextColor(getResources().getColor(R.color.txt_gray_light));
            } else {
                msg.setTextColor(getResources().getColor(R.color.txt_gray_default));
            }
        }
        if (needPull) {
            contractCheckBox.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Updates each coupon's usable flag against a fee: a PAR coupon needs a balance of at least
     * the fee's money, for example balance 30 against a price of 50 turns it off, while DISCOUNT
     * coupons are always usable and other types keep their flag.
     */
    private void updateCouponAvailability(FeeInfo feeInfo) {
        if (coupons == null || coupons.size() == 0) return;
        for (DCCouponsPurchase coupon : coupons) {
            // 面值优惠券，如果余额小于价格，则不可用，置灰
            if (coupon.getType().equals("PAR")) {
                if (coupon.getBalance() < feeInfo.getMoney()) {
                    coupon.setAble(false);
                } else {
                    coupon.setAble(true);
                }
            } else if (coupon.getType().equals("DISCOUNT")) {
                coupon.setAble(true);
            }
        }
    }

    @Override
    protected void applySkin() {
        super.applySkin();
        // The top bar colours come from the current skin, so this must run after createContentView
        // has assigned topView.
        topView.setSkinColors(jb.activity.mbook.business.setting.skin.SkinManager.getTopBackground(this),
                jb.activity.mbook.business.setting.skin.SkinManager.getTopForeground(this));
    }

    @Override
    protected void refreshOverlay() {
        super.refreshOverlay();
        // Re-applies the night overlay when the base class refreshes it.
        StatusBarUtil.applyOverlay(this, overlayView, true);
    }

    @Override
    public void onFeeSelected(final FeeInfo feeInfo) {
        currentFee = feeInfo;
        // Item type -1 with a positive buy count is the only case that goes to the network; the
        // same type with a buy count of 0 is shown as is.
        if (feeInfo.getItemType() == -1 && feeInfo.getBuycount() > 0) {

            // The confirm button is blocked and the loading panel shown until the request ends.
            canSubmit = false;
            loadFailed = false;
            updatePayState(canSubmit, feeInfo);

            // The request runs on the IO scheduler and its result is delivered on the main thread,
            // so the callbacks below can touch views directly.
            disposables.add(payService.getFeeList(AppConfig.getUserId(), feeList.getBookId(), feeList.getP(), feeInfo.getBuycount(),
                    RequestImpl.buildBase())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<DCFeeList>() {
                        @Override
                        public void accept(DCFeeList dcFeeList) throws Exception {
                            LogUtil.debug("DCFeeList:" + dcFeeList.getMaxChapters());
                            // Any reply re-enables confirm, even one without fee items, in which
                            // case the summary stays as it was.
                            canSubmit = true;
                            loadFailed = false;
                            if (dcFeeList == null) {
                                return;
                            }

                            List<FeeInfo> feeInfos = dcFeeList.getFeeList();
                            if (feeInfos != null && feeInfos.size() >= 1) {
                                // Only the first returned fee is used; passing it through the
                                // adapter lets the adapter fold it into its own state and return
                                // the fee to display.
                                FeeInfo fee = feeInfos.get(0);
                                if (adapter != null) {
                                    fee = adapter.updateFee(fee);
                                }
                                updateCouponAvailability(fee);
                                // false is passed as checkSelection here, while a direct item
                                // selection passes true.
                                refreshCoupons(false);

                                updatePayState(canSubmit, fee);
                                LogUtil.debug("DCFeeList:" + dcFeeList.getMaxChapters());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                            LogUtil.debug(throwable.getMessage());
                            // Marks the failure so updatePayState shows the network error and
                            // confirm becomes a retry, redrawing with the fee that started the
                            // request.
                            loadFailed = true;
                            updatePayState(false, currentFee);
                        }
                    }));
        } else {
            canSubmit = true;
            updateCouponAvailability(feeInfo);
            refreshCoupons(true);
            updatePayState(canSubmit, feeInfo);
        }
    }

    /**
     * Redraws the bottom area: when confirm is allowed it shows the account line, the amount to
     * pay and any saving; otherwise it hides the account line and shows either the loading view
     * or, after a failure, the network error with a refresh label; a null fee leaves the screen
     * untouched.
     */
    protected void updatePayState(boolean canConfirm, FeeInfo feeInfo) {
        if (feeInfo == null) {
            return;
        }
        if (canConfirm) {
            confirmButton.setText("购买");
            accountInfoLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);

            SpannableStringBuilder builder = new SpannableStringBuilder();

            // Saving is the original price minus the current price; for example 100 and 80 give
            // "需支付: 80谷粒" with a saving of 20.
            float saveMoney = feeInfo.getOllMoney() - feeInfo.getMoney();
            float money = feeInfo.getMoney();

            String saveStr = formatMoney(saveMoney);
            String moneyStr = formatMoney(money);

            String prefix = "需支付: ";
            String moneyUnit = "谷粒";

            builder.append(prefix).append(moneyStr).append(moneyUnit);
            // Red covers the amount and unit: with the 5-character prefix and "80" it spans
            // characters 5 to 9.
            builder.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.txt_red_default)),
                    prefix.length(),
                    prefix.length() + moneyStr.length() + moneyUnit.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            // The saving note shows only for a positive saving and is hidden otherwise, so an
            // unchanged price shows no note.
            if (saveMoney > 0) {
                SpannableStringBuilder builderDiscount = new SpannableStringBuilder();
                String saveMsgPrefix = "（优惠";
                String saveMsgPostfix = "谷粒）";
                builderDiscount.append(saveMsgPrefix).append(saveStr).append(saveMsgPostfix);
                // Three colour runs: the 3-character prefix in gray, the number in blue and the
                // closing text in gray; for a saving of 20 they cover 0 to 3, 3 to 5 and 5 to 8.
                builderDiscount.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.txt_gray_light)),
                        0,
                        saveMsgPrefix.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                builderDiscount.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.blue_brand_new)),
                        saveMsgPrefix.length(),
                        saveMsgPrefix.length() + saveStr.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                builderDiscount.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.txt_gray_light)),
                        saveMsgPrefix.length() + saveStr.length(),
                        saveMsgPrefix.length() + saveStr.length() + saveMsgPostfix.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                discountText.setText(builderDiscount);
                discountText.setVisibility(View.VISIBLE);
            } else {
                discountText.setVisibility(View.GONE);
            }
            payText.setText(builder);

        } else {
            accountInfoLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            // Only the failure case relabels the button; the label goes back to "购买" on the next
            // successful redraw.
            if (loadFailed) {
                confirmButton.setText("刷新");
                netFailText.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            } else {
                netFailText.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onConfirm(String url, String[] paraIds, String[] paraValues) {

        // The loading dialog is shown only while the screen is not finishing; every later branch
        // dismisses it inside a try because it may not be showing.
        if (!isFinishing()) {
            showDialog(DIALOG_PAY_LOADING);
        }

        LogUtil.debug("confirm:" + url);
        // payFrom 0 hands the URL and parameters to the reader screen's purchase routine, which is
        // expected to report back through the ProtocolListener methods below.
        if (payFrom == 0) {
            BookReadActivity.submitPurchase(this, url, paraIds, paraValues);
        } else if (payFrom == 1) {

            // For payFrom 1 the purchase parameters are read back out of the confirm URL built by
            // the adapter.
            String bookId = UrlParams.getParam(url, "bookid");
            String p = UrlParams.getParam(url, "p");
            String buyStat = UrlParams.getParam(url, "buyStat");
            String bt = null;
            if (!TextUtils.isEmpty(buyStat)) {
                try {
                    // bt is the part after the first underscore, for example "a_5" gives "5"; a
                    // value without an underscore throws, is caught, and leaves bt null.
                    String[] strings = buyStat.split("_");
                    bt = strings[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Without bt no request is sent; the dialog is closed and the purchase silently stops.
            if (bt == null) {
                try {
                    dismissDialog(DIALOG_PAY_LOADING);
                } catch (Exception ex) {
                }
                return;
            }

            // Base request parameters without their usual token, since the token is replaced below
            // by a purchase signature.
            HashMap baseParams = RequestImpl.buildBaseRemoveToken();

            // the token signs the purchase parameters
            String strTmp = bookId + p + bt
                    + AppConfig.getDeviceId()
                    + jb.activity.mbook.app.AppInfo.getChannelId() + "SIGN_SALT_PLACEHOLDER";

            // The token is the hash of book id, p, bt, device id, channel id and a fixed suffix
            // joined in that order, so the server can check these values.
            baseParams.put("token", HashUtil.hash(strTmp));

            // The reply string goes to handleBookContent; a request failure closes the dialog and
            // shows the network error toast.
            payService.buy(AppConfig.getUserId(), bookId, p, 3, bt, baseParams)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            handleBookContent(s);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            try {
                                dismissDialog(DIALOG_PAY_LOADING);
                                Toast.makeText(PaymentActivity.this, R.string.net_error_tip, Toast.LENGTH_SHORT).show();
                            } catch (Exception ex) {
                            }
                        }
                    });
        }
    }

    /**
     * Parses the buy reply: a failed reply shows its content as a toast, a content type other than
     * 20007 just closes the dialog, and a matching reply stores the play URL and opens the listen
     * player for the returned book and pid.
     */
    public void handleBookContent(String json) {
        if (json == null)
            return;
        LogUtil.debug("onParserDataSuccess:");
        try {
            JSONObject jsonObject = new JSONObject(json);
            boolean success = jsonObject.optBoolean("success");
            if (!success) {
                // showToast ignores empty text, so a failure reply without content closes the
                // dialog without any message.
                showToast(jsonObject.optString("content"));
                dismissDialog(DIALOG_PAY_LOADING);
                return;
            }
            jsonObject = jsonObject.getJSONObject("content");
            if (20007 != jsonObject.optInt("type")) {
                dismissDialog(DIALOG_PAY_LOADING);
                return;
            }
            DCBookContent dcBookContent = new DCBookContent(jsonObject);
            String url = dcBookContent.getVideourl();
            // The URL is stored in the shared holder before the player starts, so the player can
            // read it when it opens.
            PlayUrlHolder.INSTANCE.setUrl(url);

            LogUtil.debug("url111:" + url + ",pid:" + dcBookContent.getPid() + ",bookId:" + dcBookContent.getBookId());

            ListenPlayActivity.startWithPid(this, dcBookContent.getBookId(), dcBookContent.getPid());
            // This screen closes once the player has been started.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                dismissDialog(DIALOG_PAY_LOADING);
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public void showToast(String toastMsg) {
        if (!TextUtils.isEmpty(toastMsg)) {
            ToastUtils.show(this, toastMsg);
        }
    }

    /**
     * Called by the adapter when the shown fee changes without a new selection; the current
     * canSubmit is kept, so during a running fetch it keeps the loading panel.
     */
    @Override
    public void onFeeUpdated(FeeInfo info) {
        updatePayState(canSubmit, info);
    }

    @Override
    public void handleData(final ProtocolCallback callback, final IControl control) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 4010 is the purchase request; anything else is a fee list reply
                if (callback.getRequestCode() == 4010) {
                    try {
                        dismissDialog(DIALOG_PAY_LOADING);
                    } catch (Exception ex) {

                    }

                    // The control type picks the result screen: 30003 is handled as a common page,
                    // 30002 as a popup whose view may be null, 30001 as a toast, and any other
                    // type is treated as a successful purchase that closes the screen.
                    int iControlType = control.getType();
                    if (30003 == iControlType) {
                        BookServerPageActivity.startPage(PaymentActivity.this, (OCCommonPage) control, callback.getRequestCode());
                    } else if (30002 == iControlType) {
                        OCPopupPage ocPopupPage = (OCPopupPage) control;
                        PopupView popupView = ProtocolPageTool.handleControlPage(PaymentActivity.this, ocPopupPage);
                        if (null != popupView)
                            showPopupDialog(0, popupView, "", ocPopupPage.getTitle(), ocPopupPage.getLstr(),
                                    ocPopupPage.getRstr(), ocPopupPage.getLaction(), ocPopupPage.getRaction());
                    } else if (30001 == iControlType) {
                        OCToast ocToast = (OCToast) control;
                        Toast.makeText(PaymentActivity.this, ocToast.getMsg(), ocToast.getShowTime()).show();
                    } else {
                        Toast.makeText(PaymentActivity.this, "购买成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                } else {
                    // A fee list reply re-enables confirm and follows the same steps as the
                    // network price path: first fee, adapter update, coupon recheck without
                    // selection check, then redraw.
                    canSubmit = true;
                    loadFailed = false;

                    DCFeeList feeList = (DCFeeList) control;
                    if (feeList == null) {
                        return;
                    }
                    List<FeeInfo> feeInfos = feeList.getFeeList();
                    if (feeInfos != null && feeInfos.size() >= 1) {
                        FeeInfo feeInfo = feeInfos.get(0);
                        if (adapter != null) {
                            feeInfo = adapter.updateFee(feeInfo);
                        }

                        updateCouponAvailability(feeInfo);
                        refreshCoupons(false);

                        updatePayState(canSubmit, feeInfo);
                    }
                }
            }
        });

    }

    @Override
    public void notNetConnection(final ProtocolCallback callback) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (callback.getRequestCode() == 4010) {
                    try {
                        dismissDialog(DIALOG_PAY_LOADING);
                        Toast.makeText(PaymentActivity.this, R.string.net_error_tip, Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {
                    }
                } else {
                    loadFailed = true;
                    updatePayState(false, currentFee);
                }
            }
        });
    }

    @Override
    public void error(final ProtocolCallback callback) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (callback.getRequestCode() == 4010) {
                    try {
                        dismissDialog(DIALOG_PAY_LOADING);
                        Toast.makeText(PaymentActivity.this, R.string.net_error_tip, Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {
                    }
                } else {
                    loadFailed = true;
                    updatePayState(false, currentFee);
                }
            }
        });
    }

    @Override
    public void finish(final ProtocolCallback callback) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (callback.getRequestCode() == 4010) {
                    try {
                        dismissDialog(DIALOG_PAY_LOADING);
                    } catch (Exception ex) {
                    }
                }
            }
        });
    }
}
