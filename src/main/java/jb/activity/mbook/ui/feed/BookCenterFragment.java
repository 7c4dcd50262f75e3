/*
 * Hosts three feed pages in a ViewPager, with three tab buttons and a cursor image that slides
 * under the selected tab: boutique at index 0, the boy channel (type 2) at index 1 and the girl
 * channel (type 3) at index 2. initViews must run its steps in order: measure a tab, size the
 * cursor in initNavi, build the pages, then select page 0 and request activity items. Every page
 * change, whether from a swipe or a tab click, reaches updateNavi through the page listener, which
 * animates the cursor from the stored currentIndex. The fetched activity items decide whether one
 * promotional banner is shown, and each item's dismissal state is kept in MissionPrefs.
 */
package jb.activity.mbook.ui.feed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norrobex.AppConfig;
import com.norrobex.recharge.RechargeActivity;
import com.norrobex.account.UserManager;
import com.norrobex.util.ScreenUtil;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.ActivityItem;
import jb.activity.mbook.bean.rxbus.ShelfSwitchEvent;
import jb.activity.mbook.bean.user.GGUserInfo;
import jb.activity.mbook.business.setting.skin.SkinManager;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;
import jb.activity.mbook.ui.BookMainActivity;
import jb.activity.mbook.ui.main.BaseFragmentActivity;
import jb.activity.mbook.ui.user.LoginActivity;
import jb.activity.mbook.ui.view.ActivityBannerTarget;
import jb.activity.mbook.ui.widget.GGTopView;
import jb.activity.mbook.utils.MissionPrefs;
import jb.activity.mbook.utils.log.LogUtil;

/**
 * 书城：精品、男生、女生三个频道
 */
public class BookCenterFragment extends BaseFragmentActivity implements View.OnClickListener {
    @BindView(R.id.bg_boutique)
    ImageView imageView;
    @BindView(R.id.bg_boutique_delete)
    ImageView deleteIv;
    @BindView(R.id.bg_layout)
    RelativeLayout bgLayout;
    @BindView(R.id.topview)
    GGTopView mTopview;
    @BindView(R.id.bt_boutique)
    TextView btBoutique;
    @BindView(R.id.bt_boy)
    TextView btBoy;
    @BindView(R.id.bt_girl)
    TextView btGirl;
    @BindView(R.id.txt_layout)
    LinearLayout txtLayout;
    @BindView(R.id.recharge_consumer_cursor)
    ImageView naviBottomIv;
    @BindView(R.id.lo_recharge_consumer_navi)
    RelativeLayout loRechargeConsumerNavi;
    @BindView(R.id.center_viewPager)
    ViewPager viewPager;
    /**
     * Kept beside the fragments list so refreshData can reach each page directly. The page indices
     * come from the list order, not from these fields.
     */
    private BoutiqueFragment boutiqueFragment;//精品
    private BoyAndGirlFragment boyFragment;//男生频道
    private BoyAndGirlFragment girlFragment;//女生频道
    /**
     * Page index last passed to updateNavi. updateNavi reads it as the cursor's start position
     * before overwriting it.
     */
    private int currentIndex = 0;// viewpager
    private ReaderPagerAdpater pagerAdapter;
    /**
     * The page that gets no per-page shift in updateNavi. With 1, page 0 sits one step to its left
     * and page 2 one step to its right.
     */
    private int baseIndex = 1;// 偏移基准值
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Set in initNavi to half of the screen width left over after three tab widths, e.g. (1080 -
     * 3*300) / 2 = 90 in integer arithmetic.
     */
    private float leftOffset;// 左侧偏移量
    /**
     * A third of the measured boutique tab width. The cursor bitmap is scaled to this width.
     */
    private float tabWidth;
    /**
     * Width of the scaled cursor bitmap. Each page step moves the cursor by three times this
     * value.
     */
    private int cursorWidth;//底部滚动条宽度
    /**
     * Today's value from MissionPrefs, with 0 mapped to 7. showActivityBanner sets it, and both
     * banner click handlers save it.
     */
    private int dayOfWeek;
    private Disposable activityDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_center;
    }

    @Override
    protected void initViews() {
        setupTopView();
        // Unspecified specs let the tab report its natural size before any layout pass, so
        // initNavi can read getMeasuredWidth. Without this call that width would still be 0.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        btBoutique.measure(w, h);// 将测量规格传递到 onMeasure方法中
        // Must follow the measure call, because initNavi derives tabWidth and leftOffset from the
        // measured width.
        initNavi();
        mTopview.setTopBackground(SkinManager.getPrimaryDrawable(hostActivity),SkinManager.getSecondaryDrawable(hostActivity));
        setupLeftCustom();

        boutiqueFragment = new BoutiqueFragment();
        boyFragment = new BoyAndGirlFragment();
        // BoyAndGirlFragment reads this type in initViews and uses it both as the feed category
        // and as the cache key suffix.
        Bundle args = new Bundle();
        args.putInt("type", 2);
        boyFragment.setArguments(args);

        girlFragment = new BoyAndGirlFragment();
        Bundle args2 = new Bundle();
        args2.putInt("type", 3);
        girlFragment.setArguments(args2);

        // The insertion order fixes the page indices 0, 1 and 2 that onViewClicked and updateNavi
        // assume.
        fragments.add(boutiqueFragment);
        fragments.add(boyFragment);
        fragments.add(girlFragment);

        pagerAdapter = new ReaderPagerAdpater(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentIndex);
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
        // A limit of 3 covers the other pages from any position, so all three pages keep their
        // views and loaded feeds while swiping.
        viewPager.setOffscreenPageLimit(3);

        // currentIndex is still 0 here, so from equals to. This call only places the cursor and
        // marks the boutique tab selected.
        updateNavi(currentIndex);
        loadActivities();
    }

    /**
     * Registers this fragment as the back view's click listener. onClick acts only on the
     * fl_left_custom id and ignores every other id.
     */
    protected void setupTopView() {
        mTopview.setBaseActivity(hostActivity);
        mTopview.setSelcetorVisibility(View.VISIBLE);

        mTopview.getBackView().setOnClickListener(this);
        mTopview.setFakeSearchView(View.VISIBLE);
        mTopview.setListenLayoutVisibility(View.VISIBLE);
    }

    /**
     * Each reload skips the cache; the boy and girl pages fetch again, the boutique page only
     * when the user changed. Fails with a NullPointerException if initViews has not created the
     * three fragments yet.
     */
    public void refreshData() {
        LogUtil.log("refreshData");
        boutiqueFragment.reload();
        boyFragment.reload();
        girlFragment.reload();
    }


    /**
     * For one fixed host package name, the back icon is hidden and the method returns before the
     * left view gets its listener. In that case the sidebar branch of onClick cannot be reached
     * from that view.
     */
    private void setupLeftCustom() {
        //该包名下隐藏返回图标
        if ("com.jb.kdbook".equals(hostActivity.getPackageName())) {
            mTopview.setBackIconVisibility(View.GONE);
            return;
        }
        //左上角的图标
        View viewLeftCustom = mTopview.getViewLeftCustom();
        viewLeftCustom.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // The sidebar event is posted only when settings report the sidebar as enabled; otherwise
        // the click does nothing.
        switch (v.getId()) {
            case R.id.fl_left_custom:
                // 滑动菜单
                if (settings.isSidebarEnabled()) {
                    MobclickAgent.onEvent(hostActivity, "click_sidebar");
                    settings.post(new ShelfSwitchEvent());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Tab clicks only change the pager's page. Tab selection and the cursor follow through
     * MyOnPageChangeListener, the same path a swipe takes.
     */
    @OnClick({R.id.bt_boutique, R.id.bt_boy, R.id.bt_girl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_boutique:
                viewPager.setCurrentItem(0);
                break;
            case R.id.bt_boy:
                viewPager.setCurrentItem(1);
                break;
            case R.id.bt_girl:
                viewPager.setCurrentItem(2);
                break;
        }
    }


    /**
     * Forwards each selected page to updateNavi and ignores scroll progress. The cursor therefore
     * animates after selection rather than following the finger.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            updateNavi(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }

    /**
     * Copies the previous index into locals before storing the new one, because the animation
     * needs both. Example with cursorWidth 100, leftOffset 90 and tabWidth 100: page 0 gives
     * 300*(0-1)+90+200 = -10, page 1 gives 290 and page 2 gives 590, so a move from page 0 to page
     * 2 animates from -10 to 590 over 300 ms.
     */
    private void updateNavi(int index) {
        int offset = cursorWidth;
        int currentIndex = this.currentIndex;
        int baseIndex = this.baseIndex;
        float leftOffset = this.leftOffset;
        float itemSize = this.tabWidth;
        this.currentIndex = index;

        float from = offset * 3 * (currentIndex - baseIndex) + leftOffset + itemSize * 2;// x轴方向开始的偏移量
        float to = offset * 3 * (index - baseIndex) + leftOffset + itemSize * 2;// x轴方向移动到

        Animation animation = new TranslateAnimation(from, to, 0, 0);
        // Fill-after keeps the cursor at its end position. Without it, the view would snap back to
        // its untranslated place when the animation ends.
        animation.setFillAfter(true);
        animation.setDuration(300);
        naviBottomIv.startAnimation(animation);

        //当前选中的设置不同的颜色
        btBoutique.setSelected(index == 0);
        btBoy.setSelected(index == 1);
        btGirl.setSelected(index == 2);
    }

    /**
     * 初始化尾部滑动条
     */
    private void initNavi() {
        // Relies on btBoutique having been measured in initViews. tabWidth is computed by integer
        // division before widening to float, so a width of 301 gives 100.
        int w = btBoutique.getMeasuredWidth();
        ScreenUtil.setFontSize(hostActivity, 16.0F);
        tabWidth = w / 3;
        // leftOffset centres three tab widths on the screen width, and odd remainders are
        // truncated, e.g. (1081 - 900) / 2 = 90.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 设置大小 三项
        leftOffset = (dm.widthPixels - w * 3) / 2;

        LogUtil.log("width:" + w + ",size:" + tabWidth + ",left:" + leftOffset);

        Bitmap bitmapLine = BitmapFactory.decodeResource(getResources(), R.drawable.index_navi_bottom);
        // Scales only the width, to tabWidth, and keeps the decoded height. cursorWidth ends up
        // close to tabWidth once the bitmap size is rounded to whole pixels.
        Bitmap bm = scaleBitmap(bitmapLine, tabWidth, bitmapLine.getHeight());
        cursorWidth = bm.getWidth();

        Matrix matrix = new Matrix();
        // Sets an image matrix that shifts the cursor two cursor widths to the right. updateNavi's
        // view translation is separate from this matrix.
        matrix.postTranslate(cursorWidth * 2, 0);
        naviBottomIv.setImageMatrix(matrix);
        naviBottomIv.setImageBitmap(bm);
    }

    /**
     * Returns null for a null source. Otherwise each factor is the target size over the source
     * size, e.g. a 40-pixel-wide line scaled to width 100 gets an x factor of 2.5, and the
     * filtered copy is built from the whole source bitmap.
     */
    public static Bitmap scaleBitmap(Bitmap origin, float width, int height) {
        if (origin == null) {
            return null;
        }
        int w = origin.getWidth();
        int h = origin.getHeight();
        Matrix matrix = new Matrix();// 创建操作图片用的Matrix对象
        float scaleWidht = ((float) width / w);
        float scaleHeight = ((float) height / h);
        matrix.postScale(scaleWidht, scaleHeight);// 执行图片的缩放
        Bitmap newBitmap = Bitmap.createBitmap(origin, 0, 0, w, h, matrix,
                true);
        return newBitmap;
    }


    /**
     * Sends platform "1" when PLATFORM_FLAG is set and "2" otherwise. Results are handled on the
     * main thread because showActivityBanner touches views, and failures are only logged, leaving
     * the banner as it was.
     */
    private void loadActivities() {
        int platForm = AppConfig.PLATFORM_FLAG ? 1 : 2;
        // The disposable is kept so onDestroy can cancel a pending response before it reaches
        // destroyed views.
        activityDisposable = Http.http.createApi(UserRequest.class).getActivity("" + platForm, RequestImpl.buildGetActivity())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<ActivityItem>>() {
            @Override
            public void accept(List<ActivityItem> acts) throws Exception {
                showActivityBanner(acts);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.log(throwable.getMessage());
            }
        });
    }

    /**
     * Shows at most one item: the first in list order that qualifies. With none, the banner layout
     * is hidden. Any exception, such as a null list or a null weekstr, is caught and printed, and
     * the banner visibility stays unchanged.
     */
    private void showActivityBanner(List<ActivityItem> itemList) {
        try {
            dayOfWeek = MissionPrefs.getDayOfWeek(hostActivity);
            // A stored 0 is treated as 7, so the day compared and saved below is never 0.
            if (dayOfWeek == 0) {
                dayOfWeek = 7;
            }
            LogUtil.log("dayNow:" + dayOfWeek);
            ActivityItem clicked = null;
            for (int i = 0, N = itemList.size(); i < N; i++) {
                final ActivityItem item = itemList.get(i);
                // Type "2" items follow a weekday schedule. One qualifies when its weekstr
                // contains today's digit as a substring and the day saved for this item differs
                // from today. Example: today 3, weekstr "135" and a saved default of -1 means it
                // is shown; once a click saves 3, it is skipped until the day value changes.
                if ("2".equals(item.type)) {
                    if (item.weekstr.contains("" + dayOfWeek)) {
                        //判断当前天有没有进行打开过
                        int yesterday = MissionPrefs.getInt(hostActivity, "activity", "dayNow_" + item.id, -1);
                        LogUtil.log("yesterday:" + yesterday + ",id:" + item.id);
                        if (dayOfWeek != yesterday) {
                            clicked = item;
                            break;
                        }
                    }
                    continue;
                } else {
                    // Every other type qualifies until either banner click handler sets its week
                    // flag to true. After that it stays hidden, with no day check.
                    boolean close = MissionPrefs.getBoolean(hostActivity, "activity", "week" + item.id);
                    if (close) {
                        continue;
                    } else {
                        clicked = item;
                        break;
                    }
                }
            }
            if (null != clicked) {
                bgLayout.setVisibility(View.VISIBLE);
                Glide.with(hostActivity).load(clicked.img)
                        .asBitmap().into(new ActivityBannerTarget(clicked.id, imageView, bgLayout));
                // Final copy for the anonymous listeners, since clicked is not effectively final.
                final ActivityItem clicked2 = clicked;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(hostActivity, "click_activity_into");
                        // Both handlers write the same two keys, so either choice hides this item.
                        // Non-type-2 items are hidden for good through the week flag; type-2 items
                        // are hidden for the rest of today's value through dayNow.
                        MissionPrefs.putBoolean(hostActivity, "activity",
                                "week" + clicked2.id, true);

                        MissionPrefs.putInt(hostActivity, "activity",
                                "dayNow_" + clicked2.id, dayOfWeek);
                        bgLayout.setVisibility(View.GONE);
                        handleActivityClick(hostActivity, clicked2);
                    }
                });
                // 关闭按钮的监听方法
                deleteIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("Bookself", "delete is click");
                        MobclickAgent.onEvent(hostActivity, "click_activity_close");
                        // Same bookkeeping as the image click, but without opening the item's
                        // target.
                        MissionPrefs.putBoolean(hostActivity, "activity",
                                "week" + clicked2.id, true);

                        MissionPrefs.putInt(hostActivity, "activity",
                                "dayNow_" + clicked2.id, dayOfWeek);
                        bgLayout.setVisibility(View.GONE);
                    }
                });
            } else {
                bgLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on typeSort. "2" opens a fixed sign-in web page and "3" opens RechargeActivity,
     * each only for a logged-in user; otherwise LoginActivity starts. "1" opens item.url through
     * RequestImpl.buildUrl whether or not the user is logged in. A null typeSort, "5", "6", "7"
     * and any other value do nothing.
     */
    public static void handleActivityClick(Activity activity, ActivityItem item) {
        if (item.typeSort == null) {
            return;
        }
        Intent intent = new Intent();
        GGUserInfo user = UserManager.getInstance().getUserInfo();
        if (item.typeSort.equals("2")) { // 读书签到
            if (user != null) {
                MobclickAgent.onEvent(activity, "click_signin", "signin_account");
                String signInUrl = "http://portal.example/webApp/taskCenter/index.html";
                RechargeActivity.openWebPage(activity, signInUrl);
            } else {
                intent.setClass(activity,
                        LoginActivity.class);
                activity.startActivity(intent);
            }
        } else if (item.typeSort.equals("3")) { // 我的充值

            if (user != null) {
                intent.setClass(activity,
                        RechargeActivity.class);
                activity.startActivity(intent);

            } else {
                intent.setClass(activity,
                        LoginActivity.class);
                activity.startActivity(intent);
            }
        } else if (item.typeSort.equals("1")) {
            RechargeActivity.openWebPage(activity, RequestImpl.buildUrl(item.url));
        } else if ("5".equals(item.typeSort)) {
            // 这些类型不做处理
        } else if ("6".equals(item.typeSort)) {
        } else if ("7".equals(item.typeSort)) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("onResume222");

        // Reads the host's playback status one second after resume and sets the listen layout's
        // visibility from it. The host must be a BookMainActivity, or the cast throws inside the
        // Runnable.
        mTopview.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTopview.setListenLayoutVisibility(((BookMainActivity) hostActivity).getPlaybackStatus());
            }
        }, 1000);

    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The field is nulled after dispose, so a second call skips it.
        if (activityDisposable != null) {
            activityDisposable.dispose();
            activityDisposable = null;
        }
        super.onDestroy();
    }

}
