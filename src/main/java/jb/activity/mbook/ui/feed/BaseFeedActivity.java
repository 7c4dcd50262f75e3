/*
 * Shows a feed list for one category, first from a cached JSON string and then refreshed from the
 * network on every resume. loadFeed reads the cache key "gg_feed_base" plus the category and fills
 * feedList and the adapter. It then requests loadHomeFeed, caches a non-empty response before
 * switching threads, and shows the response on the main thread. Subclasses change the category and
 * the title through getCategory and getCenterTitleText. Requests are held in mDisposables and
 * cleared in onDestroy, so a late response is not delivered after the activity is gone.
 */
package jb.activity.mbook.ui.feed;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norrobex.util.ActivityUtils;
import com.norrobex.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.main.FeedDataBean;
import jb.activity.mbook.business.setting.skin.SkinManager;
import jb.activity.mbook.cache.CacheManager;
import jb.activity.mbook.config.ClientInfo;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;
import jb.activity.mbook.ui.GGBaseActivity;
import jb.activity.mbook.ui.widget.GGTopView;
import jb.activity.mbook.utils.log.LogUtil;

/**
 * @description feed实现为一个activity
 */

public class BaseFeedActivity extends GGBaseActivity {

    /**
     * The category is used in both the cache key and the request, so a subclass returning 3 reads
     * and writes "gg_feed_base3".
     */
    protected int getCategory() {
        return 1;
    }

    protected String getCenterTitleText() {
        return "书城";
    }

    @BindView(R.id.lv_feed_content)
    RecyclerView rListView;
    @BindView(R.id.topview)
    GGTopView mTopview;

    /**
     * The cache path refills this list in place, while a network response replaces the reference
     * with the response list.
     */
    List<FeedDataBean> feedList = new ArrayList<>();
    LinearLayoutManager layoutManager;
    FeedAdapter adapter;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.mvp_layout_home_feed;
    }

    @Override
    public void initView() {
        initTopView();
        layoutManager = new LinearLayoutManager(this);
        rListView.setLayoutManager(layoutManager);
        adapter = new FeedAdapter(this);
        adapter.setRecycledPoolSizes(rListView);
        // feedList is still empty here and replaceItems ignores empty lists, so nothing shows
        // until the cache or the network supplies items.
        adapter.replaceItems(feedList);
        rListView.setAdapter(adapter);
        mTopview.setTopBackground(SkinManager.getTopBarColor(this), SkinManager.getTopBarAccentColor(this));
        // Returning false leaves the touch to the list so scrolling still works; the only effect
        // is hiding the keyboard.
        rListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ActivityUtils.hideSoftKeyboard(BaseFeedActivity.this);
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume shows the cache at once and then replaces it with the network result when
        // that arrives.
        loadFeed();
    }

    @Override
    public void onDestroy() {
        // clear disposes every pending request so its callbacks don't run on a destroyed activity.
        mDisposables.clear();
        super.onDestroy();
    }

    //获取feeds
    public void loadFeed() {
        //1.从缓存获取
        String gg_feed_base_cache = CacheManager.getInstance(BaseFeedActivity.this).getString("gg_feed_base"+getCategory());
        // An empty cache skips straight to the network request.
        if (!TextUtils.isEmpty(gg_feed_base_cache)) {
         List cacheFeedList = new Gson().fromJson(gg_feed_base_cache,new TypeToken<List<FeedDataBean>>() {}.getType());
            // A parsed list that is null or empty leaves the current items on screen.
            if (cacheFeedList != null && cacheFeedList.size() > 0) {
                feedList.clear();
                feedList.addAll(cacheFeedList);
                adapter.replaceItems(feedList);
            }
        }
        /**
         * 2.请求网络
         */
        mDisposables.add(Http.http.createApi(UserRequest.class).loadHomeFeed(getCategory(), 1, ClientInfo.getChannelId(), RequestImpl.buildFeed())
                .doOnNext(new Consumer<List<FeedDataBean>>() {
                    @Override
                    public void accept(List<FeedDataBean> feedDataBeans) throws Exception {
                        // Runs before observeOn, so the response is cached ahead of the UI update.
                        // Only a non-empty response is cached, so an earlier good feed is kept.
                        if (feedDataBeans != null && !feedDataBeans.isEmpty()) {
                            saveFeed(feedDataBeans);
                        }
                    }

                    /**
                     * 缓存
                     * @param feedDataBeans
                     * @throws Exception
                     */
                    public void saveFeed(List<FeedDataBean> feedDataBeans) throws Exception {
                        String feedCache = new Gson().toJson(feedDataBeans);
                        LogUtil.debug("feed cache=>" + feedCache);
                        CacheManager.getInstance(BaseFeedActivity.this).putString("gg_feed_base" + getCategory(), feedCache, false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FeedDataBean>>() {
                    @Override
                    public void accept(List<FeedDataBean> feedDataBeans) throws Exception {
                        showFeed(feedDataBeans);
                    }
                    /**
                     * 显示
                     */
                    public void showFeed(List<FeedDataBean> feedDataBeans) throws Exception {
                        LogUtil.debug("list size=>" + feedDataBeans.size());
                        // If the response is empty, feedList becomes that empty list, but
                        // replaceItems ignores it and the old rows stay visible.
                        feedList = feedDataBeans;
                        adapter.replaceItems(feedDataBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure only logs and shows a toast; items already shown from the
                        // cache stay.
                        showError(throwable);
                    }

                    /**
                     * 错误信息
                     * @param throwable
                     * @throws Exception
                     */
                    public void showError(Throwable throwable) throws Exception {
                        LogUtil.error(throwable);
                        ToastUtils.showToast(BaseFeedActivity.this, "推荐失败，请稍后重试");
                    }
                }));
    }

    /**
     * The left custom view, the back view and the center title all send their clicks to this
     * activity's onClick.
     */
    protected void initTopView() {
        mTopview.setCenterTitle(getCenterTitleText());
        mTopview.setLeftTitle(R.string.mb_tab_bottom_view_0);
        mTopview.setCenterTitleVisibility(View.VISIBLE);
        mTopview.setSettingVisbility(View.GONE);
        mTopview.setBaseActivity(this);
        mTopview.getViewLeftCustom().setOnClickListener(this);
        mTopview.getBackView().setOnClickListener(this);
        mTopview.getCenterTitle().setOnClickListener(this);
    }
}
