/*
 * Shows a feed block as a vertical list, first from a locally cached JSON copy and then from a
 * fresh network response, each time the screen resumes. loadFeed parses the cache into feedList
 * and hands it to the adapter. It then starts a request whose non-empty result is written back to
 * the cache before being shown on the main thread. The id from getFeedBlockId drives both the
 * request and the cache key, and onPause clears the pending subscription so a late response does
 * not update the list.
 */
package jb.activity.mbook.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.norrobex.AppConfig;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;
import jb.activity.mbook.ui.feed.FeedAdapter;
import jb.activity.mbook.ui.widget.GGTopView;
import jb.activity.mbook.utils.log.LogUtil;

public class ListenFreeActivity extends GGBaseActivity {

    @BindView(R.id.topview)
    GGTopView topview;
    @BindView(R.id.lv_feed_content)
    RecyclerView lvFeedContent;
    /**
     * Holds the items last handed to the adapter; the cache path refills this same list, while a
     * network result replaces the reference outright.
     */
    List<FeedDataBean> feedList = new ArrayList<>();

    LinearLayoutManager layoutManager;
    FeedAdapter feedAdapter;
    /**
     * Collects the feed request so onPause can cancel it; clear() keeps the container usable for
     * the next onResume.
     */
    private final CompositeDisposable feedDisposables = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.mvp_layout_home_feed;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen shows the cache again and refetches.
        loadFeed();
    }

    @Override
    public void onPause() {
        // Cancels an in-flight request before the activity leaves the foreground, so its callbacks
        // do not touch the adapter while paused.
        feedDisposables.clear();
        super.onPause();
    }

    protected String getPageTitle() {
        return "免费";
    }

    /**
     * Used in both the request and the cache key, so with 8 the cache entry is gg_feed_lisen8; a
     * subclass returning another id gets its own entry.
     */
    protected int getFeedBlockId() {
        return 8;
    }

    /**
     * Uses feedAdapter, so initView must have run before the first call.
     */
    public void loadFeed() {

        // 尝试加载缓存
        String cache = CacheManager.getInstance(this).getString("gg_feed_lisen" + getFeedBlockId());
        // A missing or empty cache string, or JSON that parses to no items, goes straight on to
        // the network request.
        if (!TextUtils.isEmpty(cache)) {
            List<FeedDataBean> dataBeans = new Gson().fromJson(cache, new TypeToken<List<FeedDataBean>>(){}.getType());
            if (dataBeans != null && dataBeans.size() > 0) {
                feedList.clear();
                feedList.addAll(dataBeans);
                markWeeklyUpdate(feedList);
                feedAdapter.replaceItems(feedList);
            }
        }
        feedDisposables.add(Http
                .http
                .createApi(UserRequest.class)
                .loadHomeFeed(getFeedBlockId(), 1, AppConfig.getChannel(), RequestImpl.buildFeed())
                .doOnNext(new Consumer<List<FeedDataBean>>() {
                    @Override
                    public void accept(List<FeedDataBean> feedDataBeans) throws Exception {
                        cacheFeed(feedDataBeans);
                    }
                    private void cacheFeed(List<FeedDataBean> feedDataBeans) throws Exception {
                        // Only a non-empty response is cached, so an earlier good feed is kept.
                        if (feedDataBeans == null || feedDataBeans.isEmpty()) {
                            return;
                        }
                        String cache = new Gson().toJson(feedDataBeans);
                        LogUtil.debug("feed cache=>" + cache);
                        CacheManager.getInstance(ListenFreeActivity.this).putString("gg_feed_lisen" + getFeedBlockId(), cache, false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FeedDataBean>>() {
                    @Override
                    public void accept(List<FeedDataBean> feedDataBeans) throws Exception {
                        showFeed(feedDataBeans);
                    }

                    private void showFeed(List<FeedDataBean> feedDataBeans) throws Exception {
                        LogUtil.debug("list size=>" + feedDataBeans.size());
                        // feedList now refers to the response list itself instead of a copy.
                        feedList = feedDataBeans;
                        markWeeklyUpdate(feedList);
                        feedAdapter.replaceItems(feedDataBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showError(throwable);
                    }

                    private void showError(Throwable throwable) throws Exception {
                        LogUtil.error(throwable);
                        // A failure leaves whatever the cache showed in place and only shows a
                        // toast.
                        ToastUtils.show(ListenFreeActivity.this, "推荐失败，请稍后重试");
                    }
                }));
    }

    /**
     * Only the first item is examined: if its block id is the string 91, its subtitle is replaced
     * with a fixed schedule text (every Monday and Friday at 12:00). Called on both the cached and
     * the fresh list so either source shows the same subtitle.
     */
    private void markWeeklyUpdate(List<FeedDataBean> feedList){
        if (feedList == null || feedList.size() == 0) return;
        FeedDataBean dataBean = feedList.get(0);
        if (dataBean.getBlockId().equals("91")){
            dataBean.setSubName("每周一、周五12:00更新");
        }
    }

    @Override
    public void initView() {
        initTopView();
        layoutManager = new LinearLayoutManager(this);
        lvFeedContent.setLayoutManager(layoutManager);
        feedAdapter = new FeedAdapter(this);
        feedAdapter.setRecycledPoolSizes(lvFeedContent);
        // Starts the adapter with the list field, which stays empty until loadFeed fills it.
        feedAdapter.replaceItems(feedList);
        lvFeedContent.setAdapter(feedAdapter);
        topview.setTopBackground(SkinManager.getSkinColor(this), SkinManager.getSkinTextColor(this));
    }

    protected void initTopView() {
        topview.setCenterTitle(getPageTitle());
        topview.setLeftTitle(R.string.mb_tab_bottom_view_0);
        topview.setCenterTitleVisibility(View.VISIBLE);
        topview.setSettingVisbility(View.GONE);
        topview.setBaseActivity(this);
    }

}
