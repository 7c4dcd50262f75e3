/*
 * Shows a paged list of books matching filters passed in the launching Intent. initView reads the
 * filter extras and starts the first request, and each load-more from the list calls loadPage
 * again. loadPage advances a shared page counter and fills one request map kept across pages. On
 * success it either replaces the list with a fresh adapter (page 1) or appends to the current one.
 * A page shorter than ten items ends paging, and a failure steps the counter back so the same page
 * is asked for next time.
 */
package jb.activity.mbook.ui.sort;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import butterknife.BindView;

import com.norrobex.util.ToastUtils;

import java.util.HashMap;
import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.book.GGSimpleBookSortInfo;
import jb.activity.mbook.business.setting.skin.SkinManager;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;
import jb.activity.mbook.ui.GGBaseActivity;
import jb.activity.mbook.ui.feed.BaseRecyclerAdapter;
import jb.activity.mbook.ui.widget.GGTopView;
import jb.activity.mbook.ui.widget.xrecyclerview.XRecyclerView;
import jb.activity.mbook.utils.log.LogUtil;
import jb.activity.mbook.utils.StatusBarUtil2;

public class SortResultActivity extends GGBaseActivity {
    @BindView(R.id.topview)
    GGTopView mTopView;
    @BindView(R.id.rv_book_list)
    XRecyclerView rv_book_list;

    String attribution;
    String ftypeId;
    String wordSum;
    String sortName;
    String statusFilter;
    UserRequest request;
    ResultAdapter adapter;

    /**
     * Pages start at 1: loadPage increments before use, so the first request sends pn=1.
     */
    int pageNum = 0;
    /**
     * Cleared when a response has fewer than 10 items; loadPage then returns before sending any
     * request.
     */
    boolean hasMore = true;
    /**
     * Reused across pages. Only pn changes between calls; the filters are put again with the same
     * values.
     */
    HashMap<String, Object> params;

    @Override
    public void initView() {
        StatusBarUtil2.fitStatusBar(this, mTopView);

        Intent intent = getIntent();
        params = new HashMap<>();

        mTopView.setBacktTitle("筛选结果");
        mTopView.setBaseActivity(this);
        mTopView.setTopBackground(SkinManager.getTopBackground(this), SkinManager.getTopForeground(this));

        request = Http.http.createApi(UserRequest.class);
        rv_book_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ResultAdapter(this);

        // Pull-to-refresh is off, so onRefresh and onRelease below only log, and paging is driven
        // by onLoadMore alone.
        rv_book_list.setPullRefreshEnabled(false);
        rv_book_list.setLoadingMoreEnabled(true);
        rv_book_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                LogUtil.debug("onRefresh=>");
            }

            @Override
            public void onLoadMore() {
                LogUtil.debug("load More=>");
                loadPage();
            }

            @Override
            public void onRelease() {
                LogUtil.debug("onRelease2=>");
            }
        });
        rv_book_list.setAdapter(adapter);

        // Extras missing from the Intent come back null, and loadPage skips each null or empty
        // filter.
        attribution = intent.getStringExtra("l");
        ftypeId = intent.getStringExtra("m");
        wordSum =  intent.getStringExtra("w");
        sortName = intent.getStringExtra("t");
        statusFilter = intent.getStringExtra("o");

        // Must follow reading the extras, since loadPage builds its parameters from these fields.
        loadPage();
    }

    private void loadPage() {
        pageNum++;
        params.put("pn", pageNum);
        if (!hasMore) {
            return;
        }
        showLoading();

        if(!TextUtils.isEmpty(attribution)) {
            params.put("attribution", attribution);
        }

        if(!TextUtils.isEmpty(ftypeId)) {
            params.put("ftype_id", ftypeId);
        }

        if(!TextUtils.isEmpty(wordSum)) {
            params.put("wordsum", wordSum);
        }

        // Only "0" and "1" are recognised: "0" sends is_vip=0, "1" sends book_status=2, and any
        // other value adds no status filter.
        if(!TextUtils.isEmpty(statusFilter)) {
            if("0".equals(statusFilter)) {
                params.put("is_vip", 0);
            } else if("1".equals(statusFilter)){
                params.put("book_status", 2);
            }
        }

        Http.http.createApi(UserRequest.class)
                .loadSortList(RequestImpl.buildSortList(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<GGSimpleBookSortInfo>>() {
                    @Override
                    public void accept(final List<GGSimpleBookSortInfo> list) throws Exception {
                        LogUtil.debug(list);
                        hideLoading();
                        rv_book_list.loadMoreComplete();
                        // Example: a response of 7 items sets hasMore false and shows the no-more
                        // footer. Exactly 10 items keeps paging on, so the next onLoadMore
                        // requests pn+1.
                        if (list == null || list.size() < 10) {
                            hasMore = false;
                            rv_book_list.setNoMore(true);
                        } else {
                            hasMore = true;
                        }

                        // The first page gets a new adapter instead of clearing the old one, and
                        // its items are replaced. Later pages append to the current adapter's list
                        // and redraw it.
                        if (pageNum == 1) {
                            adapter = new ResultAdapter(SortResultActivity.this);
                            rv_book_list.setAdapter(adapter);

                            adapter.replaceItems(list);
                        } else {
                            // A null later page adds nothing but still triggers the redraw.
                            if (list != null) {
                                adapter.getItems().addAll(list);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // pageNum is rolled back here, so the next load-more asks for the
                        // same page number again.
                        pageNum--;
                        LogUtil.error(throwable);
                        hideLoading();
                        // The load-more state is ended on failure as it is on success. hasMore is
                        // left as it was, so the next scroll retries.
                        rv_book_list.loadMoreComplete();
                        ToastUtils.show(SortResultActivity.this, "没找到相关内容");
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.mvp_layout_sort_list_1;
    }

    /**
     * Every view holder created here is a HolderSort, which is what lets the cast in bindItem
     * hold.
     */
    static class ResultAdapter extends BaseRecyclerAdapter<GGSimpleBookSortInfo> {

        private Activity activity;
        private LayoutInflater inflater;

        public ResultAdapter(FragmentActivity activity) {
            super(activity);
            this.activity = activity;
            inflater = LayoutInflater.from(activity);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.mvp_layout_feed_book_item1, parent, false);
            return new HolderSort(activity, view);
        }

        @Override
        protected void bindItem(RecyclerView.ViewHolder holder, GGSimpleBookSortInfo data, int position) {
            HolderSort holderSort = (HolderSort) holder;
            holderSort.bind(data);
        }
    }
}
