/*
 * Hosts the app's five-tab main screen and coordinates the pieces around it.
 * GGBaseActivity.onCreate calls initView, which reuses or creates the tab fragments, wires
 * FragmentTabAdapter and picks the first tab, and then initData, which registers broadcast
 * receivers, schedules the update check, starts user sync and caches the shelf feed data. onStart
 * binds ListenService to obtain a MediaControllerCompat and subscribes to the AdWallManager bus.
 * The playback state read from that controller is posted back on the bus as a ListenTopEvent
 * visibility. Incoming intents, key presses and bus events all end in showTab, which drives the
 * adapter; the adapter's listener keeps tabIndex and the status bar tint in step.
 */
package jb.activity.mbook.ui;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import io.reactivex.Flowable;

import butterknife.BindView;

import com.norrobex.AppConfig;
import com.norrobex.account.UserManager;
import com.norrobex.bookshelf.BookShelfManager;
import com.norrobex.download.DownloadManager;
import com.norrobex.download.DownloadTask;
import com.norrobex.fragment.BookShelfFragment;
import com.norrobex.help.HelpActivity;
import com.norrobex.record.BookRecord;
import com.norrobex.record.BookRecordManager;
import com.norrobex.stat.StatServiceManager;
import com.norrobex.util.ToastUtils;
import com.norrobex.util.UrlParams;
import com.google.gson.Gson;
import com.huawei.android.hms.agent.HWHelper;
import com.jb.data.book.record.BookRecordHolder;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.NorroBexApplication;
import jb.activity.mbook.R;
import jb.activity.mbook.ViewFactory.ViewFactory;
import jb.activity.mbook.app.AppSettings;
import jb.activity.mbook.bean.GGExperienceBean;
import jb.activity.mbook.bean.main.FeedDataBean;
import jb.activity.mbook.bean.rxbus.AdWallEvent;
import jb.activity.mbook.bean.rxbus.BookCenterEvent;
import jb.activity.mbook.bean.rxbus.BusVipDotEvent;
import jb.activity.mbook.bean.rxbus.ListenTopEvent;
import jb.activity.mbook.bean.rxbus.ShelfSwitchEvent;
import jb.activity.mbook.bean.rxbus.SignedEvent;
import jb.activity.mbook.business.setting.skin.SkinManager;
import jb.activity.mbook.business.tab.BaseTabAdapter;
import jb.activity.mbook.cache.CacheManager;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;
import jb.activity.mbook.manager.AdWallManager;
import jb.activity.mbook.mvp.MainContract;
import jb.activity.mbook.mvp.SyncPresenter;
import jb.activity.mbook.service.ListenService;
import jb.activity.mbook.ui.experience.ExperienceView;
import jb.activity.mbook.ui.feed.BookCenterFragment;
import jb.activity.mbook.ui.feed.BoutiqueFragment;
import jb.activity.mbook.ui.feed.FeedListenFragment;
import jb.activity.mbook.ui.main.BaseFragmentActivity;
import jb.activity.mbook.ui.main.FragmentTabAdapter;
import jb.activity.mbook.ui.main.StartupHelper;
import jb.activity.mbook.ui.main.n.FeedRecomFragment;
import jb.activity.mbook.ui.main.n.FeedSortFragment;
import jb.activity.mbook.ui.user.BookAccountFragment;
import jb.activity.mbook.utils.RedirectHelper;
import jb.activity.mbook.utils.StatusBarTint;
import jb.activity.mbook.utils.StatusBarUtil;
import jb.activity.mbook.utils.UpdateChecker;
import jb.activity.mbook.utils.UserUtils;
import jb.activity.mbook.utils.log.LogUtil;

public class BookMainActivity extends GGBaseActivity<MainContract.Presenter> {

    /**
     * Injected by BookMainActivity_ViewBinding during ButterKnife.bind in the base onCreate, so it
     * is null before that and again after onDestroy unbinds it.
     */
    @BindView(R.id.dl_layout)
    DrawerLayout drawerLayout;

    /**
     * Created in initData; onNewIntent calls into it, which works because onCreate, and with it
     * initData, has completed before any new intent arrives.
     */
    StartupHelper startupHelper;
    UpdateChecker updateChecker;

    ViewFactory viewFactory;

    /**
     * Main-thread Handler created in initReceivers and handed to each new DownloadTask in
     * downloadApp.
     */
    Handler handler;
    BroadcastReceiver updateReceiver;
    private View maskView;

    /**
     * The six fragment fields are filled in initView, first from fragments the FragmentManager
     * restored and otherwise with new instances; only one of bookCenterFragment and recomFragment
     * is set, depending on the package name.
     */
    private BookShelfFragment shelfFragment = null;//书架
    private BookCenterFragment bookCenterFragment = null;//书城
    private FeedSortFragment sortFragment = null;//分类
    private FeedListenFragment listenFragment = null; //听书
    private BookAccountFragment accountFragment = null;//我的
    private FeedRecomFragment recomFragment = null; //推荐
    private FragmentTabAdapter tabAdapter;
    /**
     * Tab order is fixed by initView: 0 shelf, 1 recommendation or book centre, 2 listening, 3
     * sort, 4 account; tabIndex and every showTab argument index into this list.
     */
    private List<BaseFragmentActivity> tabFragments;
    ExperienceView experienceView;

    /**
     * Index into tabFragments of the tab on screen; starts as the intent's "position" extra
     * (default 1) and is then kept current by the tab-change listener.
     */
    private int tabIndex = 1;
    /**
     * Replaced on each onStart and holds the single bus subscription; disposed again in onDestroy.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * listenService and mediaController stay null until onServiceConnected runs; getPlaybackStatus
     * and isPlaying both read mediaController.
     */
    private ListenService listenService;
    private MediaControllerCompat mediaController;

    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            LogUtil.log("onServiceConnected");
            try {
                // The cast relies on the service being bound in-process and returning its
                // LocalBinder; any exception here is caught and printed, leaving both fields as
                // they were.
                ListenService.LocalBinder binder = (ListenService.LocalBinder) iBinder;
                listenService = binder.getService();
                mediaController = new MediaControllerCompat(BookMainActivity.this, listenService.getMediaSession().getSessionToken());

                // Pushes the current playback visibility (View.GONE or View.VISIBLE) only when the
                // bus has subscribers, so they learn it as soon as the controller exists.
                if (AdWallManager.getInstance().hasSubscribers()) {
                    AdWallManager.getInstance().post(new ListenTopEvent(getPlaybackStatus()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    /**
     * @param position tab index, from 0 to 4.
     */
    public static void launch(Context context, int position) {
        // Only onCreate reads the "position" extra; onNewIntent reads "bookFragment_side" instead,
        // so this index takes effect when a new instance is created.
        Intent intent = new Intent(context, BookMainActivity.class);
        intent.putExtra("position", position);
        // NEW_TASK lets a non-activity context start this screen, and CLEAR_TOP removes activities
        // stacked above an existing instance of it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        LogUtil.log("onCreate");
        isMainPage = true;
        // The tab is read before super.onCreate too: initView already shows it.
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields 1, so the second tab is the default.
            tabIndex = intent.getIntExtra("position", 1);
        }
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so initView and initData have already executed by the time
        // AppConfig.statusBarHeight is updated.
        readStatusBarHeight();
        CacheManager.getInstance(this).putBoolean("gg_first_user_in", false, false);
        // An href passed in the launch intent is opened through RedirectHelper right after
        // creation.
        handleStartIntent();
        LogUtil.log("tabIndex:" + tabIndex);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.log("onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Maps the side extra to a tab: 1 gives shelf (0), 2 gives index 1, 5 gives listening (2),
        // 3 gives account (4); any other value, including a missing extra read as 0, is handled as
        // a fresh launch that ends on the shelf.
        int side = intent.getIntExtra("bookFragment_side", 0);
        LogUtil.log("onNewIntent>>>" + side + ">>>" + intent.getBooleanExtra("book_exit", false));
        if (side == 1) {// 切换到书架
            showTab(0);
        } else if (side == 2) {// 切换到书城
            showTab(1);
        } else if (side == 5) {// 切换到听书
            showTab(2);
        } else if (side == 3) {// 切换到我的
            showTab(4);
        } else {// 处理启动 intent，并切换到书架
            LogUtil.log("onNewIntent>>>handleStartedIntent");
            // Replaces the stored intent so later getIntent calls see the new extras rather than
            // the original launch intent.
            setIntent(intent);
            startupHelper.handleStartedIntent();
            showTab(0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        // The visible tab's fragment gets the first chance at every key; if it returns true the
        // event is consumed and nothing below runs.
        if (tabFragments.get(tabIndex) != null) {
            b = tabFragments.get(tabIndex).onKeyDown(keyCode, event);
        }
        if (b) {
            return b;
        }
        // Back closes an open drawer first; otherwise the shelf tab sends the task to the
        // background instead of finishing, and any other tab returns to the shelf, so back is
        // always consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                drawerLayout.closeDrawer(Gravity.LEFT);//如果抽屉是打开的，则关闭抽屉
                return true;
            }
            if (shelfFragment != null && tabIndex == 0) {
                moveTaskToBack(false);
            } else {
                showTab(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public void showTab(int index) {
        // Passing false closes the drawer immediately rather than animating it before the tab
        // switch.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT, false);//如果抽屉是打开的，则关闭抽屉
        }
        LogUtil.log("showTabIndex=>" + index);
        // tabAdapter is null until initView creates it, so earlier calls only log.
        if (tabAdapter != null) {
            tabAdapter.selectTab(index);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.log("onStart");
        // Starting as well as binding keeps ListenService running after this activity unbinds;
        // BIND_AUTO_CREATE creates it if needed, and onServiceConnected then fills listenService
        // and mediaController asynchronously.
        Intent intent = new Intent(BookMainActivity.this, ListenService.class);
        startService(intent);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        // Disposing the previous subscription before creating a new one keeps exactly one bus
        // consumer even when onStart runs again after onStop.
        if (disposables != null) {
            disposables.dispose();
        }
        disposables = new io.reactivex.disposables.CompositeDisposable();
        // onBackpressureBuffer queues events instead of failing when the main thread falls behind;
        // observeOn delivers them on the main thread so the branches below can touch views.
        Flowable<Object> flowable = AdWallManager.getInstance().getBus().onBackpressureBuffer();
        disposables.add(flowable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                // Dispatches on the event's runtime type; only the first matching branch runs.
                if (object instanceof BusVipDotEvent) {

                } else if (object instanceof GGExperienceBean) { // 体验活动

                    if (experienceView != null) {
                        experienceView.show((GGExperienceBean) object);
                    }

                } else if (object instanceof ShelfSwitchEvent) {

                    if (!drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                        drawerLayout.openDrawer(Gravity.LEFT);
                    }

                } else if (object instanceof SignedEvent) {

                    BookShelfFragment fragment = shelfFragment;

                } else if (object instanceof AdWallEvent) {


                } else if (object instanceof BookCenterEvent) {

                    bookCenterFragment.refreshData();
                } else if (object instanceof SQLiteFullException) {
                    ToastUtils.show(BookMainActivity.this, "手机内存不足，请清理内存");
                } else if (object instanceof SQLiteException) {
                    CrashReport.postCatchedException(((SQLiteException) object));
                }
            }

        }));

    }

    /**
     * Returns a view visibility rather than the raw state: View.GONE when the state is STATE_NONE
     * or when reading it throws, as it does while mediaController is still null, and View.VISIBLE
     * for any other state such as paused or playing.
     */
    public int getPlaybackStatus() {
        int state = 0;
        try {
            state = mediaController.getPlaybackState().getState();
        } catch (Exception e) {
            e.printStackTrace();
            return View.GONE;
        }
        if (state == PlaybackStateCompat.STATE_NONE) {
            return View.GONE;
        } else {
            return View.VISIBLE;
        }
    }

    /**
     * Needs onServiceConnected to have run first, since mediaController is read directly.
     */
    public boolean isPlaying() {
        return mediaController.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mvp_layout_main;
    }

    @Override
    public void initView() {
        NorroBexApplication.initialized = true;

        lockDrawer();

        connectHuawei();

        // An overlay view built in code with the _B5000000 colour and applied through
        // StatusBarUtil; onRestoreContent later restores it.
        maskView = new View(this);
        maskView.setBackgroundColor(getResources().getColor(R.color._B5000000));
        StatusBarUtil.applyMask(this, maskView, false);

        experienceView = new ExperienceView(this);

        tabFragments = new ArrayList<>();

        // After recreation the FragmentManager already holds the earlier tab fragments; those
        // whose view was created are reused instead of creating a second set.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof BaseFragmentActivity && ((BaseFragmentActivity) fragment).viewCreated) {
                    // Exact class comparison, so a subclass of one of these fragments is not
                    // picked up here.
                    if (fragment.getClass().equals(BookShelfFragment.class)) {
                        shelfFragment = (BookShelfFragment) fragment;
                    } else if (fragment.getClass().equals(BookCenterFragment.class)) {
                        bookCenterFragment = (BookCenterFragment) fragment;
                    } else if (fragment.getClass().equals(FeedListenFragment.class)) {
                        listenFragment = (FeedListenFragment) fragment;
                    } else if (fragment.getClass().equals(FeedSortFragment.class)) {
                        sortFragment = (FeedSortFragment) fragment;
                    } else if (fragment.getClass().equals(BookAccountFragment.class)) {
                        accountFragment = (BookAccountFragment) fragment;
                    } else if (fragment.getClass().equals(FeedRecomFragment.class)) {
                        recomFragment = (FeedRecomFragment) fragment;
                    }
                }

            }
        }

        if (shelfFragment == null) {
            shelfFragment = new BookShelfFragment();
        }
        // The package name decides the second tab: the package checked here gets
        // FeedRecomFragment, every other package gets BookCenterFragment, and only that one is
        // instantiated.
        if ("com.jb.kdbook".equals(getPackageName())) {
            if (recomFragment == null) {
                recomFragment = new FeedRecomFragment();
            }
        } else {
            if (bookCenterFragment == null) {
                bookCenterFragment = new BookCenterFragment();
            }
        }
        if (listenFragment == null) {
            listenFragment = new FeedListenFragment();
        }
        if (sortFragment == null) {
            sortFragment = new FeedSortFragment();
        }
        if (accountFragment == null) {
            accountFragment = new BookAccountFragment();
        }

        // Insertion order defines the tab indices used by showTab, onNewIntent and onKeyDown.
        tabFragments.add(shelfFragment);
        if ("com.jb.kdbook".equals(getPackageName())) {
            tabFragments.add(recomFragment);
        } else {
            tabFragments.add(bookCenterFragment);
        }
        tabFragments.add(listenFragment);
        tabFragments.add(sortFragment);
        tabFragments.add(accountFragment);

        tabAdapter = new FragmentTabAdapter(this, tabFragments, R.id.id_content, null);
        tabAdapter.setOnTabChangedListener(new BaseTabAdapter.OnTabChangedListener() {
            @Override
            public void onTabChanged(int tabIndex, BaseFragmentActivity fragment) {
                // Keeps the activity's index in step with the adapter; onKeyDown relies on it to
                // choose which fragment receives keys.
                BookMainActivity.this.tabIndex = tabIndex;
                // The account tab (4) tints the status bar with the skin's top drawable or
                // topview_text_color, every other tab with the top or tab drawable; refresh then
                // redraws the tint.
                if (tabIndex == 4) {//我的
                    Drawable red = null;
                    if ("com.jb.kdbook".equals(BookMainActivity.this.getPackageName())) {
                        red = SkinManager.getTopDrawable(BookMainActivity.this);
                    } else {
                        red = getResources().getDrawable(R.color.topview_text_color);
                    }
                    StatusBarTint.with(BookMainActivity.this).setDrawable(red).apply();
                } else {
                    Drawable red = null;
                    if ("com.jb.kdbook".equals(BookMainActivity.this.getPackageName())) {
                        red = SkinManager.getTopDrawable(BookMainActivity.this);
                    } else {
                        red = SkinManager.getTabDrawable(BookMainActivity.this);
                    }
                    StatusBarTint.with(BookMainActivity.this).setDrawable(red).apply();
                }
                StatusBarTint.refresh(BookMainActivity.this);

                if (AdWallManager.getInstance().hasSubscribers()) {
                    AdWallManager.getInstance().post(new ListenTopEvent(getPlaybackStatus()));
                }

            }
        });


        // 无需登录或已登录时，有书籍记录则显示第二个 tab
        if (!AppConfig.loginRequired || (AppConfig.getUserId() != null && AppConfig.getUserId().length() > 0)) {
            // When the condition holds and at least one reading record exists, the records go to
            // BookRecordHolder and tab 1 is shown; the early return skips the requested tab, so
            // launching with position 4 and two saved records still opens tab 1.
            List<BookRecord> books = BookRecordManager.getInstance().getRecords();
            if (books != null && books.size() > 0) {
                BookRecordHolder.getInstance().setRecords(books);
                showTab(1);
                return;
            }
        }
        // Reached when login is required without a user id, or when there are no records.
        showTab(tabIndex);//显示启动时指定的 tab
    }

    private void initReceivers() {
        // Created on the main thread, since initData runs from onCreate, and later given to
        // DownloadTask.
        handler = new Handler();
        updateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // The update broadcast carries the download URL in "update_url", passed straight
                // to downloadApp; a coin-count change refreshes the shelf banner only if both the
                // shelf fragment and its banner exist.
                if ("action_slidemeu_update_app".equals(action)) {// 如果是更新app
                    String downloadUrl = intent.getStringExtra("update_url");
                    downloadApp(downloadUrl);
                } else if ("action_ggnum_chg".equals(action)) { // 书币数量改变
                    // 更新banner中的userinfo
                    if (shelfFragment != null && shelfFragment.bannerView != null) {
                        shelfFragment.bannerView.refresh();
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_slidemeu_update_app");
        intentFilter.addAction("action_ggnum_chg");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent by this app; the receiver stays
        // registered until onDestroy.
        registerReceiver(updateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        updateChecker = new UpdateChecker(this);
        // The update check waits 2000 ms after initData, then check(false) runs on the main
        // thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                updateChecker.check(false);
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first and unbinds the ButterKnife views in GGBaseActivity; the
        // receiver, service binding and bus subscription are released after it.
        super.onDestroy();
        if (updateReceiver != null) {
            unregisterReceiver(updateReceiver);
        }
        unbindService(serviceConnection);
        disposables.dispose();
    }

    public void downloadApp(String downloadUrl) {
        // Tasks are looked up by URL, so a repeated request for the same URL restarts the existing
        // task instead of adding a second one.
        DownloadTask downLoadTask = (DownloadTask) DownloadManager.getInstance().getTask(downloadUrl);
        if (downLoadTask == null) {
            downLoadTask = new DownloadTask(getApplicationContext(), handler, downloadUrl, getString(R.string.bookfragmentactivity_2));
            downLoadTask.setListener((DownloadTask.Listener) null);
            DownloadManager.getInstance().addTask(downLoadTask.getKey(), downLoadTask);
        } else {
            downLoadTask.setListener((DownloadTask.Listener) null);
            DownloadManager.getInstance().startTask(downLoadTask.getKey());
        }
        // The same task object, new or reused, is handed to HelpActivity before the toast is
        // shown.
        HelpActivity.setDownloadTask(downLoadTask);
        ToastUtils.showWithDuration(getApplicationContext(), getString(R.string.bookfragmentactivity_3), Toast.LENGTH_LONG);
    }

    private void lockDrawer() {
        if ("com.jb.kdbook".equals(getPackageName())) {
            // LOCKED_CLOSED blocks only user gestures; a programmatic openDrawer, as in the
            // ShelfSwitchEvent branch, still opens it.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);//锁定侧边栏不会滑动打开
        }
    }

    private void connectHuawei() {
        // Connects HWHelper only when the package name equals the one checked here; other packages
        // skip it.
        if ("jb.activity.mbook.huawei".equals(getPackageName())) {
            HWHelper hwHelper = new HWHelper(this);
            hwHelper.connect();
        }
    }

    private boolean handleStartIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Example: an href with rtype=3 and content=x opens RedirectHelper with type 3 and
            // target "x"; without a content parameter the whole href is the target. An empty or
            // missing href opens nothing and returns false.
            String href = intent.getStringExtra("start_intent_href");
            int t = UrlParams.getInt(href, "rtype");
            String rl = UrlParams.getString(href, "content");
            LogUtil.log(href);
            if (href != null && href.length() > 0) {
                RedirectHelper.open(BookMainActivity.this, t, !TextUtils.isEmpty(rl) ? rl : href);
                return true;
            }
        }
        return false;
    }

    @Override
    protected void initData() {
        // initData runs from GGBaseActivity.onCreate right after initView, so the tabs already
        // exist when the shelf manager, receivers and StartupHelper start.
        BookShelfManager.getInstance().init(this, false);
        initReceivers();//注册广播 及 检查更新

        startupHelper = new StartupHelper(this);
        // Handles the launch intent once here; onNewIntent calls it again for later intents that
        // name no tab.
        startupHelper.handleStartedIntent();
        viewFactory = ViewFactory.getInstance();
        // Only a non-empty user id starts the account sync and SyncPresenter.
        if (AppConfig.getUserId() != null && AppConfig.getUserId().length() > 0) {
            UserManager.getInstance().sync(false, UserUtils.getUserKey(this));
            new SyncPresenter(null).start();
        }

        // 加载书架推荐数据并缓存
        Http.http.createApi(UserRequest.class)
                .loadHomeFeed(6, 1, AppSettings.getPreference(), RequestImpl.buildFeed())
                .doOnNext(new Consumer<List<FeedDataBean>>() {
                    @Override
                    public void accept(List<FeedDataBean> feedDataBeans) throws Exception {
                        // doOnNext runs before observeOn, on the thread the request emits on; a
                        // non-empty list is cached as JSON under gg_feed_shelf_recom, while an
                        // empty one leaves the previous cache in place.
                        if (feedDataBeans != null && feedDataBeans.size() > 0) {
                            String json = new Gson().toJson(feedDataBeans);
                            CacheManager.getInstance(BookMainActivity.this).putString("gg_feed_shelf_recom", json, false);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FeedDataBean>>() {
                    @Override
                    public void accept(List<FeedDataBean> feedDataBeans) throws Exception {
                        // Only logs the size; a failed request goes to the error consumer and is
                        // logged without retry.
                        LogUtil.log("list size=>" + feedDataBeans.size());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.logError(throwable);
                    }
                });

        // Starts statistics after the other startup work above.
        StatServiceManager.getInstance().start();
    }

    @Override
    protected void onRestoreContent() {
        super.onRestoreContent();
        // Reapplies the overlay mask created in initView.
        StatusBarUtil.restoreMask(this, maskView);
    }

    /**
     * 读取status_bar_height
     */
    private void readStatusBarHeight() {
        // Reads the status_bar_height resource id by reflection on the internal R$dimen class,
        // converts it to pixels and stores it in AppConfig.statusBarHeight; if any step throws,
        // the value is left unchanged and the trace is printed.
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field fields = c.getField("status_bar_height");
            int x = Integer.parseInt(fields.get(o).toString());
            AppConfig.statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
