/*
 * Shows one channel's feed, chosen by the integer "type" argument, in a RecyclerView. initViews
 * reads the type, sets up an adapter over an empty list and calls loadFeed(false). That call shows
 * the cached feed for the type and then always requests a fresh one; reload does the same without
 * the cache step. The type serves both as the request category and as the cache key suffix, so
 * each type keeps its own cache.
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
import jb.activity.mbook.app.AppInfo;
import jb.activity.mbook.bean.main.FeedDataBean;
import jb.activity.mbook.cache.CacheManager;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;
import jb.activity.mbook.ui.main.BaseFragmentActivity;
import jb.activity.mbook.utils.log.LogUtil;

/**
 * 男生/女生频道
 *
 */
public class BoyAndGirlFragment extends BaseFragmentActivity implements View.OnClickListener {

  @BindView(R.id.lv_feed_content)
  RecyclerView rListView;

  List<FeedDataBean> feedList=new ArrayList<>();
  LinearLayoutManager layoutManager;
  FeedAdapter adapter;
  /**
   * Channel type taken from the arguments. BookCenterFragment passes 2 or 3.
   */
  int type;
  private final CompositeDisposable disposables = new CompositeDisposable();

  @Override
  public void onClick(View v) {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_boutique;
  }

  public void reload(){
    loadFeed(true);
  }

  @Override
  protected void initViews() {
    // Arguments must be set before the view is created, or this throws. A missing key yields 0.
    type = getArguments().getInt("type");

    layoutManager = new LinearLayoutManager(hostActivity);
    rListView.setLayoutManager(layoutManager);
    adapter = new FeedAdapter(hostActivity);
    adapter.setRecycledPoolSizes(rListView);
    adapter.replaceItems(feedList);
    rListView.setAdapter(adapter);

    // Hides the keyboard on any touch of the list. Returning false lets the list still handle the
    // touch and scroll.
    rListView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        ActivityUtils.hideKeyboard(hostActivity);
        return false;
      }
    });
    loadFeed(false);
  }


  private void loadFeed(boolean refresh) {
    if (!refresh) {//先读取缓存数据
      // The key is gg_feed_base plus the type, e.g. gg_feed_base2 for type 2.
      String feedJson = CacheManager.getInstance(hostActivity).get("gg_feed_base" + type);
      if (!TextUtils.isEmpty(feedJson)) {
        List<FeedDataBean> cacheFeedList = new Gson().fromJson(feedJson, new TypeToken<List<FeedDataBean>>(){}.getType());
        if (null != cacheFeedList && cacheFeedList.size() > 0) {
          feedList.clear();
          feedList.addAll(cacheFeedList);
          adapter.replaceItems(feedList);
        }
      }
    }
    disposables.add(Http.http.createApi(UserRequest.class).loadHomeFeed(type, 1, AppInfo.getChannelId(),
            RequestImpl.buildFeed()).doOnNext(new Consumer<List<FeedDataBean>>() {
      @Override
      public void accept(List<FeedDataBean> feedList) throws Exception {
        // Only a non-empty response is cached, so an earlier good feed is kept.
        if (null == feedList || feedList.isEmpty()) {
          return;
        }
        String feedJson = new Gson().toJson(feedList);
        LogUtil.log("feed cache=>"+feedJson);
        CacheManager.getInstance(hostActivity).put("gg_feed_base" + type, feedJson, false);
      }
    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<FeedDataBean>>() {
      @Override
      public void accept(List<FeedDataBean> feedList) throws Exception {
        // Unlike the boutique page, this reuses the existing adapter. An empty response still
        // empties the shown list.
        LogUtil.log("list size=>"+feedList.size());
        BoyAndGirlFragment.this.feedList = feedList;
        adapter.replaceItems(feedList);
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
    // clear disposes the in-flight request so its callbacks do not run after destruction.
    disposables.clear();
    super.onDestroy();
  }

}
