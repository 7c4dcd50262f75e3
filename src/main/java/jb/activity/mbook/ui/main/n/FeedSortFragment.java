/*
 * Category home screen that renders up to three sections (boy, girl and other lists) in a vertical
 * container. Each resume, `loadSortData` first draws any JSON cached under "gg_feed_home_sort". It
 * then makes a network request unless a load has already succeeded or a request is still running.
 * The response is cached on the emitting thread and drawn on the main thread. `onPause` cancels a
 * running request so a later resume can start again. `initViews` must run before any rendering
 * because it creates `inflater`.
 */
package jb.activity.mbook.ui.main.n;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import io.reactivex.disposables.Disposable;

import com.norrobex.util.ToastUtils;
import com.google.gson.Gson;

import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.main.FeedSortDataBean;
import jb.activity.mbook.bean.rxbus.ShelfSwitchEvent;
import jb.activity.mbook.business.setting.skin.SkinManager;
import jb.activity.mbook.cache.CacheManager;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;
import jb.activity.mbook.ui.main.BaseFragmentActivity;
import jb.activity.mbook.ui.widget.GGTopView;
import jb.activity.mbook.utils.log.LogUtil;

/**
 * 分类首页
 */
public class FeedSortFragment extends BaseFragmentActivity implements View.OnClickListener {

    @BindView(R.id.ll_sort_content)
    LinearLayout ll_sort_content;
    @BindView(R.id.topview)
    GGTopView mTopview;

    /**
     * Current data, taken from cache or network. `renderSortSections` reads it without a null
     * check.
     */
    FeedSortDataBean sortData;
    LayoutInflater inflater;
    /**
     * Set only after a network load succeeds. From then on, each resume of this instance redraws
     * from cache and makes no request.
     */
    boolean dataLoaded;
    /**
     * The running request, or null after `onPause`.
     */
    Disposable sortDisposable;

    @Override
    public void onResume() {
        super.onResume();
        loadSortData();
    }

    @Override
    public void onPause() {
        if (sortDisposable != null) {
            sortDisposable.dispose();
            sortDisposable = null;
        }
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_left_custom) {
            // The shelf-switch event is posted only when `settings` has observers.
            if (settings.hasObservers()) {
                settings.post(new ShelfSwitchEvent());
            }
        }
    }

    public void loadSortData() {
        //显示缓存数据
        String dataStr = CacheManager.getInstance(mActivity).get("gg_feed_home_sort");
        // A missing or empty cache entry, or a null Gson result, skips the cached render and
        // leaves the previous content.
        if (!TextUtils.isEmpty(dataStr)) {
            FeedSortDataBean sortBean = new Gson().fromJson(dataStr, FeedSortDataBean.class);
            if (sortBean != null) {
                sortData = sortBean;
                renderSortSections();
            }
        }

        // Two guards: at most one successful load per instance, and no second request while one is
        // still in flight.
        if (dataLoaded)
            return;
        if (sortDisposable != null && !sortDisposable.isDisposed())
            return;

        sortDisposable = Http.http.createApi(UserRequest.class)
                .loadHomeSort(RequestImpl.buildSort())
                .doOnNext(new io.reactivex.functions.Consumer<FeedSortDataBean>() {
                    @Override
                    public void accept(FeedSortDataBean sortBean) throws Exception {
                        cacheSortData(sortBean);
                    }

                    private void cacheSortData(FeedSortDataBean sortBean) throws Exception {
                        String json = new Gson().toJson(sortBean);
                        LogUtil.log("feed cache=>" + json);
                        CacheManager.getInstance(mActivity).put("gg_feed_home_sort", json, false);
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<FeedSortDataBean>() {
                    @Override
                    public void accept(FeedSortDataBean feedSortBean) throws Exception {
                        showSortData(feedSortBean);
                    }

                    private void showSortData(FeedSortDataBean feedSortBean) throws Exception {
                        LogUtil.log("list size=>" + feedSortBean);
                        // The network data replaces any cached data already shown, and the
                        // sections are redrawn from it.
                        sortData = feedSortBean;
                        renderSortSections();
                        dataLoaded = true;
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onSortLoadError(throwable);
                    }

                    private void onSortLoadError(Throwable e) throws Exception {
                        // Only a toast and a log. `dataLoaded` stays false, so the next resume
                        // tries again.
                        LogUtil.logError(e);
                        ToastUtils.show(mActivity, "推荐失败，请稍后重试");
                    }
                });
    }

    private void renderSortSections() {
        // Clears the sections drawn earlier, for example from cache, so a redraw does not
        // duplicate them.
        if (ll_sort_content.getChildCount() > 0)
            ll_sort_content.removeAllViews();

        List<FeedSortDataBean.SortListBean> boyList = sortData.getBoylist();
        List<FeedSortDataBean.SortListBean> girlList = sortData.getGirllist();
        List<FeedSortDataBean.SortListBean> otherList = sortData.getOrderlist();

        // Each non-empty list gets its own section from the same layout, in the fixed order boy,
        // girl, other. The codes 1, 2 and 0 are passed to `HolderSortMainItem` for these lists.
        if (null != boyList && boyList.size() > 0) {
            ViewGroup boyLayout = (ViewGroup) inflater.inflate(R.layout.mvp_layout_sort_main_item, null);
            ll_sort_content.addView(boyLayout);
            HolderSortMainItem holderTypeBoy = new HolderSortMainItem(boyList, 1, boyLayout, mActivity);
            holderTypeBoy.bind();
        }

        if (null != girlList && girlList.size() > 0) {
            ViewGroup girlLayout = (ViewGroup) inflater.inflate(R.layout.mvp_layout_sort_main_item, null);
            ll_sort_content.addView(girlLayout);
            HolderSortMainItem holderTypeGirl = new HolderSortMainItem(girlList, 2, girlLayout, mActivity);
            holderTypeGirl.bind();
        }

        if (null != otherList && otherList.size() > 0) {
            ViewGroup otherLayout = (ViewGroup) inflater.inflate(R.layout.mvp_layout_sort_main_item, null);
            ll_sort_content.addView(otherLayout);
            HolderSortMainItem holderTypeOther = new HolderSortMainItem(otherList, 0, otherLayout, mActivity);
            holderTypeOther.bind();
        }
    }

    @Override
    protected void initViews() {
        // 获取Activity传过来的参数
        Bundle bundle = this.getArguments();
        // Defaults to false when there are no arguments. When `showBack` is true, the left custom
        // view gets no click listener here.
        boolean showBack = false;
        if (bundle != null) {
            showBack = bundle.getBoolean("showBack");
        }

        mTopview.setCenterTitle(getString(R.string.mb_tab_bottom_view_3));
        mTopview.setLeftTitle(R.string.mb_tab_bottom_view_0);
        mTopview.setCenterTitleVisibility(View.VISIBLE);
        mTopview.setSettingVisbility(View.GONE);
        mTopview.setBaseActivity(mActivity);
        mTopview.setSelcetorVisibility(View.VISIBLE);
        mTopview.setSearchVisibility(View.VISIBLE);
        if (!showBack) {
            mTopview.getViewLeftCustom().setOnClickListener(this);
        }
        // `onClick` acts only on the id `fl_left_custom`. A click on the centre title does nothing
        // unless it carries that id.
        mTopview.getCenterTitle().setOnClickListener(this);
        mTopview.setTopBackground(SkinManager.getTopBackground(mActivity), SkinManager.getTopForeground(mActivity));
        // Created here because `renderSortSections` needs it to inflate each section.
        inflater = LayoutInflater.from(mActivity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mvp_layout_feed_sort;
    }
}
