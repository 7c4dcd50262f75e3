/*
 * Shows the recommended home feed in a RecyclerView. initViews sets up an adapter over an empty
 * list and calls loadFeed(false). That call first shows any cached JSON under a fixed key, then
 * requests the feed unless a load has already succeeded for the current ggid. A non-empty response
 * is cached on the request's thread, and then the main thread rebuilds the adapter with it.
 */
package jb.activity.mbook.ui.feed;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norrobex.AppConfig;
import com.norrobex.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.app.AppInfo;
import jb.activity.mbook.bean.main.FeedDataBean;
import jb.activity.mbook.cache.CacheManager;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;
import jb.activity.mbook.ui.main.BaseFragmentActivity;
import jb.activity.mbook.utils.log.LogUtil;

/**
 * 精品
 */
public class BoutiqueFragment extends BaseFragmentActivity implements
        View.OnClickListener {
    @BindView(R.id.lv_feed_content)
    RecyclerView rListView;

    List<FeedDataBean> feedList=new ArrayList<>();
    LinearLayoutManager layoutManager;
    FeedAdapter adapter;
    /**
     * ggid of the last successful load. It is null until then, so the first comparison always
     * counts as a change.
     */
    String lastGgid;
    /**
     * Set only by a successful response. Together with lastGgid, it decides whether loadFeed may
     * skip the request.
     */
    boolean loaded;
    private String cacheKey;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_boutique;
    }

    @Override
    protected void initViews() {

        layoutManager = new LinearLayoutManager(hostActivity);
        rListView.setLayoutManager(layoutManager);
        adapter = new FeedAdapter(hostActivity);
        adapter.setRecycledPoolSizes(rListView);
        adapter.replaceItems(feedList);
        rListView.setAdapter(adapter);
        loadFeed(false);
    }

    @Override
    public void onResume(){
        super.onResume();
        LogUtil.log("onResume");
    }

    public void reload(){
        loadFeed(true);
    }

    public void loadFeed(boolean refresh) {
        cacheKey = "gg_feed_home_recom";
        // The cache is applied before the ggid check, so a non-refresh call refreshes the list
        // from cache even when it then skips the request.
        if (!refresh) {//先读取缓存数据
            String feedJson = CacheManager.getInstance(hostActivity).get(cacheKey);
            if (!TextUtils.isEmpty(feedJson)) {
                List<FeedDataBean> cacheFeedList = new Gson().fromJson(feedJson, new TypeToken<List<FeedDataBean>>(){}.getType());
                if (null != cacheFeedList && cacheFeedList.size() > 0) {
                    feedList.clear();
                    feedList.addAll(cacheFeedList);
                    adapter.replaceItems(feedList);
                }
            }
        }
        String ggid = AppConfig.getGgid();
        LogUtil.log("old ggid = >" + lastGgid);
        LogUtil.log("new ggid = >" + ggid);
        // equals is called on the current ggid, so AppConfig.getGgid must not return null here.
        boolean changed = !ggid.equals(lastGgid);
        //用户没有发生变化，并且有数据
        if (loaded && !changed) {
            return;
        }

        LogUtil.log("new getCategory = >" + getCategory());
        disposables.add(Http.http.createApi(UserRequest.class).loadHomeFeed(getCategory(),
                1, AppInfo.getChannelId(),
                RequestImpl.buildFeed()).doOnNext(new Consumer<List<FeedDataBean>>() {
            @Override
            public void accept(List<FeedDataBean> feedList) throws Exception {
                // Runs before observeOn, so the cache write happens on the upstream thread. An
                // empty or null response leaves the cached feed untouched.
                if(null != feedList && feedList.size()>0) {
                    String feedJson = new Gson().toJson(feedList);
                    LogUtil.log("feed cache=>" + feedJson);
                    CacheManager.getInstance(hostActivity).put(cacheKey, feedJson, false);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<FeedDataBean>>() {
            @Override
            public void accept(List<FeedDataBean> feedList) throws Exception {
                // The parameter shadows the field, hence the qualified assignment. A fresh adapter
                // is built for every response, and an empty response still replaces the shown
                // list.
                LogUtil.log("list size=>"+feedList.size());
                adapter.clearItems();
                BoutiqueFragment.this.feedList = feedList;
                adapter= new FeedAdapter(hostActivity);
                adapter.setRecycledPoolSizes(rListView);
                adapter.replaceItems(feedList);
                rListView.setAdapter(adapter);
                // Updated only on success, so after a failure the next loadFeed requests again.
                loaded = true;
                lastGgid = ggid;
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.logError(throwable);
                ToastUtils.showToast(hostActivity, "推荐失败，请稍后重试");
            }
        }));
    }

    @Override
    public void onDestroy() {
        // clear disposes the pending request so its callbacks cannot touch the destroyed view.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Category sent with the request: 4 when PLATFORM_FLAG is set, otherwise 1.
     */
    protected int getCategory() {
        return AppConfig.PLATFORM_FLAG ? 4 : 1;
    }
}
