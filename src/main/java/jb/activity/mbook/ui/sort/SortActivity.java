/*
 * Lists book categories in two sections, one for the male channel and one for the female channel,
 * each a two-column grid whose items open a category book list. loadSort first draws whatever JSON
 * is cached under a fixed key, then asks the server. The response is written back to that cache
 * and the sections are rebuilt on the main thread. refreshSections owns the content container and
 * clears it before adding sections, so drawing from cache and then from the network leaves one
 * copy of each section.
 */
package jb.activity.mbook.ui.sort;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norrobex.util.ToastUtils;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.cache.CacheManager;
import jb.activity.mbook.bean.main.FeedSortDataBean;
import jb.activity.mbook.business.setting.skin.SkinManager;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;
import jb.activity.mbook.ui.GGBaseActivity;
import jb.activity.mbook.ui.widget.GGTopView;
import jb.activity.mbook.utils.log.LogUtil;

/**
 * Shows the male and female channel categories, cached locally and refreshed from the server.
 */
public class SortActivity extends GGBaseActivity {

    @BindView(R.id.topview)
    GGTopView mTopview;
    @BindView(R.id.label_content)
    LinearLayout ll_sort_content;

    /**
     * Set only after a network response has been shown. loadSort returns right after the cached
     * render when it is true, so a later call would not request again.
     */
    boolean loaded;
    /**
     * Last category data shown, from cache or network; refreshSections reads it and expects it to
     * be set.
     */
    FeedSortDataBean sortData;

    @Override
    public void initView() {
        mTopview.setCenterTitle(getString(R.string.mb_tab_bottom_view_3));
        mTopview.setLeftTitle(R.string.mb_tab_bottom_view_0);
        mTopview.setCenterTitleVisibility(View.VISIBLE);
        mTopview.setSettingVisbility(View.GONE);
        mTopview.setBaseActivity(this);
        mTopview.setTopBackground(SkinManager.getTopBackground(this), SkinManager.getTopForeground(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sort;
    }

    @Override
    protected void initData() {
        super.initData();
        loadSort();
    }


    /**
     * The cache step and the network step are independent. A missing or empty cache entry skips
     * the first render, and a failed request leaves any cached sections on screen and shows a
     * toast.
     */
    public void loadSort() {
        final String key = "gg_feed_home_sort";
        String content = CacheManager.getInstance(this).get(key);
        if(!TextUtils.isEmpty(content)) {
            FeedSortDataBean sort = new Gson().fromJson(content, FeedSortDataBean.class);
            if(sort != null) {
                this.sortData = sort;
                refreshSections();
            }
        }

        if(this.loaded){
            return;
        }

        Http.http.createApi(UserRequest.class)
                .loadHomeSort(RequestImpl.buildSort())
                .doOnNext(new Consumer<FeedSortDataBean>() {
                    @Override
                    public void accept(FeedSortDataBean boys) throws Exception {
                        // Runs before the switch to the main thread, so the response is serialized
                        // and cached before the UI update.
                        String json = new Gson().toJson(boys);
                        LogUtil.debug("feed cache=>" + json);
                        CacheManager.getInstance(SortActivity.this).put(key, json, false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FeedSortDataBean>() {
                    @Override
                    public void accept(FeedSortDataBean list) throws Exception {
                        LogUtil.debug("list size=>" + list);
                        sortData = list;
                        refreshSections();
                        // loaded is set only here, after rendering; the error path leaves it
                        // false.
                        loaded = true;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.error(throwable);
                        ToastUtils.show(SortActivity.this, "推荐失败，请稍后重试");
                    }
                });
    }

    private void refreshSections() {
        // Removing the old sections first keeps the cache render and the network render from
        // stacking. On the first call the container is empty and nothing is removed.
        if(ll_sort_content.getChildCount() > 0){
            ll_sort_content.removeAllViews();
        }
        List<FeedSortDataBean.SortListBean> boylist = sortData.getBoylist();
        List<FeedSortDataBean.SortListBean> girllist = sortData.getGirllist();
        List<FeedSortDataBean.SortListBean> orderlist = sortData.getOrderlist();
        // The sex value passed here is 1 for the boy list and 0 for the girl list. It picks the
        // section title and is forwarded to BookSortListActivity when an item is tapped.
        addSection(boylist, 1);
        addSection(girllist, 0);
    }

    private void addSection(final List<FeedSortDataBean.SortListBean> list, final int sex) {
        final View section = LayoutInflater.from(this).inflate(R.layout.item_classify_sort, null);

        ImageView ivTitle = (ImageView) section.findViewById(R.id.comment_title);
        TextView tvTitle = (TextView) section.findViewById(R.id.tv_title);
        if (sex == 1) {
            ivTitle.setBackgroundColor(getResources().getColor(R.color.comDevideLineColor));
            tvTitle.setText("男频");
        } else {
            ivTitle.setBackgroundColor(getResources().getColor(R.color.comDevideLineColor));
            tvTitle.setText("女频");
        }

        ClassifyAdapter adapter = new ClassifyAdapter(this, list);

        RecyclerView recyclerView = (RecyclerView) section.findViewById(R.id.recycle_view);
        // Two columns per row; each section gets its own adapter built from the list passed in.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(SortActivity.this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(SortActivity.this, 0));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ClassifyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                // The click reads from the list captured for this section, so positions index the
                // same list the adapter was built with.
                FeedSortDataBean.SortListBean data = list.get(position);
                BookSortListActivity.start(SortActivity.this, data.getFtypeName(), data.getFtypeId(), null, sex);
            }
        });

        ll_sort_content.addView(section);
    }
}
