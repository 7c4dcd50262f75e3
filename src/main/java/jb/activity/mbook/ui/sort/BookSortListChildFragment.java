/*
 * Shows a paged list of books for one category filter, loading pages from the server and appending
 * them to an XRecyclerView. newInstance stores the filter in the arguments. initViews turns those
 * arguments into a request parameter map, sets up the list and loads page 1. Each load-more event
 * from the list calls loadData for the next page, and resetAndLoad replaces the filter and starts
 * again from page 1. page and params are shared by these calls, and every request subscription
 * goes into one composite so it can be disposed on reset or destroy.
 */
package jb.activity.mbook.ui.sort;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import butterknife.BindView;

import com.norrobex.util.ToastUtils;

import java.util.HashMap;
import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.book.GGSimpleBookSortInfo;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;
import jb.activity.mbook.ui.feed.BaseRecyclerAdapter;
import jb.activity.mbook.ui.main.BaseFragmentActivity;
import jb.activity.mbook.ui.widget.xrecyclerview.XRecyclerView;
import jb.activity.mbook.utils.log.LogUtil;

public class BookSortListChildFragment extends BaseFragmentActivity {
    /**
     * Holds the last page asked for, 0 before any load. loadData increments it first, so the first
     * request sends pn=1.
     */
    int page = 0;
    HashMap<String, Object> params;
    /**
     * Set to false once a response is null or has fewer than 10 items.
     */
    boolean hasMore = true;
    SortAdapter adapter;
    UserRequest userRequest;
    /**
     * Holds the pending request subscriptions. Clearing them disposes the requests, so no result
     * reaches the list afterwards.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @BindView(R.id.rv_book_list)
    XRecyclerView rv_book_list;

    /**
     * A null ftype (a list without a category) sends no ftype_id. stype is left out when empty, so
     * initViews reads null for it and sends no stype_id.
     */
    public static BookSortListChildFragment newInstance(String ftype_id, String stype_id, String order, int attribution) {
        BookSortListChildFragment fragment = new BookSortListChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ftype", ftype_id);
        if(!TextUtils.isEmpty(stype_id)) {
            bundle.putString("stype", stype_id);
        }
        bundle.putString("order", order);
        // Always stored. initViews reads it with a default of -1 and sends it only when it is
        // above 0.
        bundle.putInt("attr", attribution);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The page is advanced before the request and rolled back on error. The next load after a
     * failure asks for the same page again.
     */
    public void loadData() {
        this.page++;
        // The same "pn" key is overwritten on every call, so params always carries the current
        // page.
        this.params.put("pn", this.page);
        disposables.add(this.userRequest.loadSortList(RequestImpl.buildSortList(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<List<GGSimpleBookSortInfo>>) list -> {
                    rv_book_list.refreshComplete();
                    // A page shorter than 10 items is treated as the last one. For example, 7
                    // items sets no-more on the list. A page of exactly 10 keeps loading enabled,
                    // and the next page, if empty, then ends it.
                    if (list == null || list.size() < 10) {
                        this.hasMore = false;
                        rv_book_list.setNoMore(true);
                    } else {
                        this.hasMore = true;
                    }
                    // Page 1 installs a fresh adapter, so rows from an earlier query are dropped.
                    // resetAndLoad relies on this to show a new filter.
                    if (this.page == 1) {
                        adapter = new SortAdapter(this.hostActivity);
                        rv_book_list.setAdapter(adapter);
                        adapter.replaceItems(list);
                    } else {
                        if (list != null) {
                            // Later pages are appended to the adapter's own item list, and the
                            // whole list is then refreshed.
                            adapter.getItems().addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, throwable -> {
                    // On error the loading indicator is closed and a toast is shown. hasMore keeps
                    // its current value and page steps back to the last loaded page.
                    this.page--;
                    rv_book_list.refreshComplete();
                    ToastUtils.show(this.hostActivity, "没搜索到相关书籍");
                }));
    }

    @Override
    public void onDestroy() {
        // Pending requests are disposed before teardown, so a late response cannot touch the list
        // view.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Starts a new query from page 1, with the same is_vip filter as initViews and the keys given
     * here.
     */
    public void resetAndLoad(String ftype_id, String stype_id, String order, int attribution) {
        // Disposing the old query's in-flight request keeps its page from being merged into the
        // new results. page 0 makes the next request ask for pn=1.
        disposables.clear();
        this.page = 0;
        // Clearing first drops keys from the old filter, such as an stype_id the new one lacks.
        // The map is then rebuilt with the same rules as initViews.
        this.params.clear();
        this.params.put("is_vip", 1);
        if (!TextUtils.isEmpty(ftype_id)) {
            this.params.put("ftype_id", ftype_id);
        }
        if (!TextUtils.isEmpty(stype_id)) {
            this.params.put("stype_id", stype_id);
        }
        if (!TextUtils.isEmpty(order)) {
            this.params.put("order", order);
        }
        if (attribution > 0) {
            params.put("attribution", attribution);
        }
        LogUtil.debug(this.params);
        this.loadData();
    }

    @Override
    protected void initViews() {
        params = new HashMap<>();
        // getArguments() is non-null only when arguments were set, as newInstance does. An
        // instance created without them fails here.
        String ftype_id = getArguments().getString("ftype");
        String stype_id = getArguments().getString("stype");
        String order = getArguments().getString("order");
        int attribution = getArguments().getInt("attr", -1);

        this.params.put("is_vip", 1);
        if (!TextUtils.isEmpty(ftype_id)) {
            this.params.put("ftype_id", ftype_id);
        }
        if (!TextUtils.isEmpty(stype_id)) {
            this.params.put("stype_id", stype_id);
        }
        if (!TextUtils.isEmpty(order)) {
            this.params.put("order", order);
        }
        if (attribution > 0) {
            params.put("attribution", attribution);
        }
        LogUtil.debug(this.params);
        // The API must exist before the loadData call at the end of this method.
        this.userRequest = Http.http.createApi(UserRequest.class);
        this.rv_book_list.setLayoutManager(new LinearLayoutManager(this.hostActivity));
        this.adapter = new SortAdapter(this.hostActivity);
        // Pull-to-refresh is off. Only load-more triggers loadData, while onRefresh and onRelease
        // only log.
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
                loadData();
            }

            @Override
            public void onRelease() {
                LogUtil.debug("onRelease2=>");
            }
        });
        // An empty adapter is attached so the list has one before the first response. The first
        // page then replaces it with a new adapter.
        rv_book_list.setAdapter(adapter);
        this.loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mvp_layout_sort_list_child;
    }

    /**
     * Creates one HolderSort per row from the feed item layout and hands each bound item to
     * HolderSort.setData.
     */
    static class SortAdapter extends BaseRecyclerAdapter<GGSimpleBookSortInfo> {
        private Activity activity;
        private LayoutInflater inflater;

        public SortAdapter(FragmentActivity activity) {
            super(activity);
            this.activity = activity;
            this.inflater = LayoutInflater.from(activity);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
            // Inflating against the parent without attaching applies the root's layout_*
            // attributes from XML.
            View view = this.inflater.inflate(R.layout.mvp_layout_feed_book_item1, parent, false);
            return new HolderSort(activity, view);
        }

        @Override
        protected void onBindItem(RecyclerView.ViewHolder holder, GGSimpleBookSortInfo item, int position) {
            ((HolderSort) holder).setData(item);
        }
    }

}
