/*
 * Home feed screen that shows the cached feed for its category and requests a fresh one only when
 * nothing has loaded yet or the ggid has changed. refreshFeed chooses the cache key from the
 * category, refills the list from the cache on every call, and then compares AppConfig.getGgid
 * with ggId. On success a new adapter is built, loaded is set and the ggid is stored. initViews
 * must run before refreshFeed, because refreshFeed uses adapter and rListView. feedDisposable
 * holds the one request in flight; it is disposed before a new request starts and in onDestroy.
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
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.main.FeedDataBean;
import jb.activity.mbook.bean.rxbus.ShelfSwitchEvent;
import jb.activity.mbook.business.setting.skin.SkinManager;
import jb.activity.mbook.cache.CacheManager;
import jb.activity.mbook.config.ClientInfo;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;
import jb.activity.mbook.ui.main.BaseFragmentActivity;
import jb.activity.mbook.ui.widget.GGTopView;
import jb.activity.mbook.utils.log.LogUtil;

public class BaseHomeFeedFragment extends BaseFragmentActivity implements View.OnClickListener {

	protected @BindView(R.id.topview)
	GGTopView mTopview;
	@BindView(R.id.lv_feed_content)
	RecyclerView rListView;

	List<FeedDataBean> feedList = new ArrayList<>();
	LinearLayoutManager layoutManager;
	FeedAdapter adapter;
	private String mockFeedJson = "{\n" +
			"            \"blockId\": \"71\",\n" +
			"            \"name\": \"543\",\n" +
			"            \"materialType\": \"2\",\n" +
			"            \"detailData\": [\n" +
			"                {\n" +
			"                    \"msg\": \"新版会员1\",\n" +
			"                    \"redirectData\": {\n" +
			"                        \"type\": 104,\n" +
			"                        \"content\": \"http://books.example/webApp/vip/testindex.html\"\n" +
			"                    }\n" +
			"                },\n" +
			"                {\n" +
			"                    \"msg\": \"书籍\",\n" +
			"                    \"redirectData\": {\n" +
			"                        \"type\": 1,\n" +
			"                        \"content\": \"473998\"\n" +
			"                    }\n" +
			"                }\n" +
			"            ],\n" +
			"            \"itemId\": \"368\"\n" +
			"        }";

	@Override
	public void onResume() {
		super.onResume();
		// Each resume reloads the cache and goes to the network only if the checks in refreshFeed
		// allow it.
		refreshFeed(false);
		LogUtil.debug("onResume");
	}

	/**
	 * ggId is the ggid the shown feed was loaded for, and loaded turns true after the first
	 * successful response; together they decide whether a network request is needed.
	 */
	String ggId;
	boolean loaded;
	private String  feedCacheKey ;
	private Disposable feedDisposable;
	protected int getCategory(){
		return 1;
	}

	public void refreshFeed(boolean forceRefresh) {

		// Category 7 uses its own key, and every other category, including the default 1, shares
		// "gg_feed_home_recom".
		if(getCategory()==7){
			feedCacheKey = "gg_feed_home_listen";
		}else {
			feedCacheKey = "gg_feed_home_recom";
		}

		String home_feed_cache = CacheManager.getInstance(hostActivity).getString(feedCacheKey);
		if (!TextUtils.isEmpty(home_feed_cache)) {
			List cacheFeedList = new Gson().fromJson(home_feed_cache, new TypeToken<List<FeedDataBean>>() {
			}.getType());
			// An empty or unparseable cache leaves the adapter as it is.
			if (cacheFeedList != null && cacheFeedList.size() > 0) {
				feedList.clear();
				feedList.addAll(cacheFeedList);
				adapter.replaceItems(feedList);
			}
		}

		String newGgid= AppConfig.getGgid();
		LogUtil.debug("old ggid = >" + ggId);
		LogUtil.debug("new ggid = >" + newGgid);
		// Worked trace: initViews sets ggId to "A"; the first resume still requests because loaded
		// is false; later resumes with ggid "A" return here after the cache step; once the ggid
		// becomes "B" the feed is requested again.
		boolean ggidChanged =!(newGgid.equals(ggId));
		if (loaded&&!ggidChanged) {
			return;
		}
		LogUtil.debug("new getCategory = >" +getCategory());
		/**
		 * 2.请求网络
		 */
		if (feedDisposable != null) {
			feedDisposable.dispose();
		}
		feedDisposable = Http.http.createApi(UserRequest.class).loadHomeFeed(getCategory(), 1, ClientInfo.getChannelId(), RequestImpl.buildFeed())
				.doOnNext(new Consumer<List<FeedDataBean>>() {

							@Override
							public void accept(List<FeedDataBean> feedDataBeans) throws Exception {
								saveFeed(feedDataBeans);
							}

							/**
							 * 缓存
							 * @param feedDataBeans
							 * @throws Exception
							 */
							public void saveFeed(List<FeedDataBean> feedDataBeans) throws Exception {
								// An empty or null response is not written, so the last good feed
								// stays cached.
								if(feedDataBeans!=null&&feedDataBeans.size()>0){
									String feedCache = new Gson().toJson(feedDataBeans);
									LogUtil.debug("feed cache=>" + feedCache);
									CacheManager.getInstance(hostActivity).putString(feedCacheKey, feedCache, false);
								}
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
								   // The old adapter is emptied and a new adapter is set on the
								   // list. An empty response therefore leaves the list blank,
								   // because replaceItems ignores empty input.
								   adapter.clearItems();
								   feedList = feedDataBeans;
								   adapter = new FeedAdapter(hostActivity);
								   adapter.setRecycledPoolSizes(rListView);
								   adapter.replaceItems(feedDataBeans);
								   rListView.setAdapter(adapter);
								   // Failures leave loaded false and ggId unchanged, so the next
								   // resume retries the request.
								   loaded = true;
								   ggId = newGgid;

							   }
						   },
						new Consumer<Throwable>() {
							@Override
							public void accept(Throwable throwable) throws Exception {
								showError(throwable);
							}

							/**
							 * 错误信息
							 * @param throwable
							 * @throws Exception
							 */
							public void showError(Throwable throwable) throws Exception {
								LogUtil.error(throwable);
								ToastUtils.showToast(hostActivity, "推荐失败，请稍后重试");
							}
						});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.mvp_layout_home_feed;
	}

	@Override
	protected void initViews() {
		initTopView();
		// Starting from the current ggid means the first request happens only because loaded is
		// false, and later requests happen only on a real change.
		ggId = AppConfig.getGgid();
		layoutManager = new LinearLayoutManager(hostActivity);
		rListView.setLayoutManager(layoutManager);
		adapter = new FeedAdapter(hostActivity);
		adapter.setRecycledPoolSizes(rListView);
		adapter.replaceItems(feedList);
		rListView.setAdapter(adapter);
		mTopview.setTopBackground(SkinManager.getTopBarColor(hostActivity),SkinManager.getTopBarAccentColor(hostActivity));
		setupLeftButton();
	}

	protected String getTitleText(){
		return "书城";
	}

	protected void initTopView() {
		mTopview.setBaseActivity(hostActivity);
		mTopview.setSelcetorVisibility(View.VISIBLE);
		mTopview.getBackView().setOnClickListener(this);
		mTopview.setFakeSearchView(View.VISIBLE);
		mTopview.setListenLayoutVisibility(View.VISIBLE);
	}

	@Override
	public void onPause() {
		super.onPause();
		LogUtil.debug("onPause");
		// adapter is null if a pause comes before initViews has run.
		if(adapter!=null){
			adapter.stopTextHolders();
		}
	}

	@Override
	public void onDestroy() {
		if (feedDisposable != null) {
			feedDisposable.dispose();
		}
		super.onDestroy();
	}

	private void setupLeftButton() {
		// For this one package name the back icon is hidden and the left view gets no click
		// listener, so the sidebar can't be opened from the top bar.
		if ("com.jb.kdbook".equals(hostActivity.getPackageName())) {
			mTopview.setBackIconVisibility(View.GONE);
		} else {
			mTopview.getViewLeftCustom().setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		// Only clicks on the fl_left_custom view do anything. When the sidebar is enabled, such a
		// click records an analytics event and posts a ShelfSwitchEvent.
		if (v.getId()==R.id.fl_left_custom) {
			if(settings.isSidebarEnabled()){
				MobclickAgent.onEvent(hostActivity, "click_sidebar");
				settings.sendEvent(new ShelfSwitchEvent());
			}
		}
	}

}
