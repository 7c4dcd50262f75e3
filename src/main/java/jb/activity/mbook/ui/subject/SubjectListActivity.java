/*
 * Shows a paged list of subjects that loads more entries as the user scrolls. initView sets up the
 * top bar, the API client and a recycler view that has pull-to-refresh off and load-more on. It
 * then requests page 1 through loadSubjects, and the load-more callback requests each later page.
 * The page counter, the request parameters, the hasMore flag and the adapter are shared across
 * these calls. The first page installs a fresh adapter, and each later page is appended to the
 * adapter's item list.
 */
package jb.activity.mbook.ui.subject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import jb.activity.mbook.bean.SubjectListBean;
import jb.activity.mbook.business.setting.skin.SkinManager;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;
import jb.activity.mbook.ui.GGBaseActivity;
import jb.activity.mbook.ui.feed.BaseRecyclerAdapter;
import jb.activity.mbook.ui.widget.GGTopView;
import jb.activity.mbook.ui.widget.xrecyclerview.XRecyclerView;
import jb.activity.mbook.utils.StatusBarUtil2;
import jb.activity.mbook.utils.log.LogUtil;

public class SubjectListActivity extends GGBaseActivity {

    UserRequest userRequest;
    /**
     * Starts at 0 because loadSubjects increments it before each request, so the first request
     * asks for page 1.
     */
    int pageNum = 0;
    /**
     * One map is reused for every request, and only its "pn" entry changes from page to page.
     */
    HashMap<String, Object> params;
    /**
     * Cleared when a page comes back with fewer than 10 items, which stops any further requests.
     */
    boolean hasMore = true;
    @BindView(R.id.topview)
    GGTopView mTopView;
    @BindView(R.id.rv_book_list)
    XRecyclerView rv_book_list;
    SubjectAdapter subjectAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.mvp_layout_sort_list_1;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SubjectListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        StatusBarUtil2.applyStatusBar(this, mTopView);
        getIntent();
        params = new HashMap<String, Object>();
        mTopView.setBacktTitle("专题");
        mTopView.setBaseActivity(this);
        mTopView.setTopBackground(SkinManager.getTopBackgroundColor(this), SkinManager.getTopTextColor(this));
        userRequest = Http.http.createApi(UserRequest.class);
        rv_book_list.setLayoutManager(new LinearLayoutManager(this));
        subjectAdapter = new SubjectAdapter(this);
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
                loadSubjects();
            }

            @Override
            public void onRelease() {
                LogUtil.debug("onRelease2=>");
            }
        });
        rv_book_list.setAdapter(subjectAdapter);
        // This first call loads page 1. Later pages are requested only through onLoadMore.
        loadSubjects();
    }

    private void loadSubjects() {
        // The counter is advanced and stored in the parameters before the hasMore check, so it
        // also moves forward on calls that send no request.
        pageNum++;
        params.put("pn", pageNum);
        if (hasMore) {
            showLoading();
            userRequest.loadSubjectList(RequestImpl.buildSubjectList(params)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SubjectListBean>() {
                @Override
                public void accept(SubjectListBean data) throws Exception {
                    hideLoading();
                    rv_book_list.loadMoreComplete();
                    List<SubjectListBean.SubjectBean> list = data.getList();
                    // A page of 10 or more items is taken to mean more may follow. For example,
                    // with a total of 25, pages of 10 and 10 keep loading, and a page of 5 turns
                    // load-more off.
                    if (list != null && list.size() >= 10) {
                        hasMore = true;
                    } else {
                        hasMore = false;
                        rv_book_list.setNoMore(true);
                    }
                    // Page 1 gets a new adapter so that no rows from an earlier run remain.
                    if (pageNum == 1) {
                        subjectAdapter = new SubjectAdapter(SubjectListActivity.this);
                        rv_book_list.setAdapter(subjectAdapter);
                        subjectAdapter.replaceItems(list);
                    } else {
                        if (list != null) {
                            // The adapter's list is changed in place, which sends no change
                            // events, so notifyDataSetChanged must follow.
                            subjectAdapter.getItems().addAll(list);
                        }
                        subjectAdapter.notifyDataSetChanged();
                    }
                    // A second stop condition, based on the server total. With a total of "20" and
                    // two full pages of 10, load-more ends even though the last page was full. The
                    // total string must parse as an int.
                    if (subjectAdapter.getItems().size() >= Integer.parseInt(data.getTotal())) {
                        rv_book_list.setNoMore(true);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    hideLoading();
                    rv_book_list.loadMoreComplete();
                    // Rolls the counter back, so the next load-more asks for the same page again.
                    pageNum--;
                    ToastUtils.show(SubjectListActivity.this, "没找到相关内容");
                }
            });
        }
    }


    /**
     * Inflates the subject row layout into HolderSubject instances and forwards each item to that
     * holder's bindData. The cast in onBindItem relies on onCreateItemHolder producing only
     * HolderSubject.
     */
    static class SubjectAdapter extends BaseRecyclerAdapter<SubjectListBean.SubjectBean> {
        private LayoutInflater inflater;
        private Activity activity;

        public SubjectAdapter(FragmentActivity activity) {
            super(activity);
            this.activity = activity;
            inflater = LayoutInflater.from(activity);
        }


        @Override
        protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.mvp_layout_subject_item, parent, false);
            return new HolderSubject(activity, itemView);
        }

        @Override
        protected void onBindItem(RecyclerView.ViewHolder holder, SubjectListBean.SubjectBean data, int position) {
            ((HolderSubject) holder).bindData(data);
        }
    }
}
