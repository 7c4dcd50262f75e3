/*
 * Runs a paged book search from the top bar. Typing fills a panel with up to five stored keywords.
 * The search button, the keyboard search action, a tapped suggestion and a "search_keyword" extra
 * each call search with isSearch true; search stores the keyword, resets paging and subscribes to
 * userRequest.search. Its reply arrives on the main thread and replaces the list. Load-more calls
 * search with an empty keyword and false, which reuses the stored keyword and appends the next
 * page. loadedCount, totalCount and page are shared across those calls, and userRequest is only
 * created in initView.
 */
package jb.activity.mbook.ui.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import butterknife.BindView;

import com.norrobex.search.SearchKeyword;
import com.norrobex.search.SearchKeywordManager;
import com.norrobex.util.ActivityUtils;
import com.norrobex.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.SearchDataBean;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;
import jb.activity.mbook.ui.search.HolderSearch;
import jb.activity.mbook.ui.widget.GGTopView;
import jb.activity.mbook.ui.widget.xrecyclerview.XRecyclerView;
import jb.activity.mbook.utils.log.LogUtil;

/**
 * @ClassName: FeedSearchActivity
 * @Description: 书籍搜索
 */
public class FeedSearchActivity extends BaseFeedActivity implements GGTopView.SearchListener {

    /**
     * The keyword travels under the "search_keyword" extra, which both initView and onNewIntent
     * read back.
     */
    public  static  void  start(String  keyword, Context  context){
        Intent  intent = new Intent(context,FeedSearchActivity.class);
        intent.putExtra("search_keyword",keyword);
        context.startActivity(intent);
    }

    @BindView(R.id.rv_search_content)     XRecyclerView rv_search_content;
    @BindView(R.id.ll_search_content)     LinearLayout ll_search_content;
    @BindView(R.id.fl_key_word_panel)     FrameLayout fl_key_word_panel;
    @BindView(R.id.lv_key_word_panel)     ListView lv_key_word_panel;
    /**
     * Each new search reply replaces this with a fresh adapter and attaches it to the list. The
     * one built in initView is never set on the list.
     */
    private BookAdapter searchAdapter = null;
    private KeywordAdapter keywordAdapter = null;

    /**
     * The last non-empty keyword passed to search; load-more pages are fetched with it.
     */
    private String keyword;

    /**
     * After a new search this is the reply's list; after an appended page it is the adapter's
     * whole item list. Its size becomes loadedCount.
     */
    private List<SearchDataBean.SearchData> searchData = new ArrayList<>();

    private int loadedCount = 0;
    /**
     * This is 0 until a reply for the current search sets it from the server count; search treats
     * 0 as "nothing fetched yet".
     */
    private int totalCount = 0;
    /**
     * The page number is 1-based and is sent with every request.
     */
    private int page = 1;

    UserRequest userRequest;

    /**
     * This holds the latest subscription, so a new search or onDestroy can cancel the reply still
     * pending.
     */
    private Disposable searchDisposable;

    @Override
    protected int getCategory() {
        return 5;
    }

    @Override
    protected void initTopView() {
        mTopview.setBackTitleVisibility(View.GONE);
        // Clicks on the back view, search view, clear icon and suggestion panel all go to onClick,
        // and the keyboard action goes to onSearch.
        mTopview.getBackView().setOnClickListener(this);
        mTopview.getSearchView().setOnClickListener(this);
        mTopview.getClearImg().setOnClickListener(this);
        fl_key_word_panel.setOnClickListener(this);

        mTopview.getSearchView().setVisibility(View.VISIBLE);
        mTopview.setInputViewVisibility(View.VISIBLE);
        mTopview.setSelcetorVisibility(View.GONE);
        mTopview.setSearchActionListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String  keyword = intent.getStringExtra("search_keyword");
        // An empty or missing extra leaves the current results and input untouched.
        if(!TextUtils.isEmpty(keyword)){
            mTopview.getInputView().setText(keyword);
            search(keyword,true);
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Every search call depends on this API object, so searches can only run after initView.
        userRequest = Http.http.createApi(UserRequest.class);
        
        rv_search_content.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh is off, so onLoadMore is the only list gesture that fetches data.
        rv_search_content.setPullRefreshEnabled(false);
        rv_search_content.setLoadingMoreEnabled(true);

        searchAdapter = new BookAdapter(this);

        keywordAdapter = new KeywordAdapter(this);
        lv_key_word_panel.setAdapter(keywordAdapter);
        lv_key_word_panel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from KeywordAdapter.getItem, which returns the stored
                // SearchKeyword at that row.
                SearchKeyword item = (SearchKeyword) parent.getItemAtPosition(position);
                if (item != null) {
                    final String text = item.getKeyword();
                    search(text,true);
                }
            }
        });


        rv_search_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The keyboard is hidden on any touch of the results. Returning false lets
                // scrolling and item clicks still proceed.
                ActivityUtils.hideSoftInput(FeedSearchActivity.this);
                return false;
            }
        });

        rv_search_content.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                LogUtil.log("onRefresh=>");
            }

            @Override
            public void onLoadMore() {
                LogUtil.log("load More=>");
                // The empty keyword makes search reuse the stored one, and false keeps the paging
                // state so the next page is appended.
                search("",false);
            }

            @Override
            public void onRelease() {
                LogUtil.log("onRelease2=>");
            }
        });

        // Removing the watcher first keeps it from being registered twice if initView runs again.
        mTopview.getInputView().removeTextChangedListener(textWatcher);
        mTopview.getInputView().addTextChangedListener(textWatcher);

        String keyword = getIntent().getStringExtra("search_keyword");
        if(!TextUtils.isEmpty(keyword)){
            mTopview.getInputView().setText(keyword);
            search(keyword,true);
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The full input text is read rather than s; it drives the suggestions, the clear icon
            // and the caret.
            String text = mTopview.getInputView().getText().toString();
            // Stored keywords matching the text are fetched, at most 5.
            List<SearchKeyword> data = SearchKeywordManager.getInstance().queryKeywords(text,5);
            keywordAdapter.setItems((ArrayList<SearchKeyword>) data);
            // The clear icon shows only while the input holds text.
            if (text == null || text.equals("")) {
                mTopview.getClearImg().setVisibility(View.GONE);
            } else {
                mTopview.getClearImg().setVisibility(View.VISIBLE);
            }
            // The panel is visible only while there is at least one suggestion. For example, it
            // hides once the text matches nothing stored.
            if (keywordAdapter.getCount() > 0) {
                fl_key_word_panel.setVisibility(View.VISIBLE);
            } else {
                fl_key_word_panel.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(text)) {
                // The caret moves to the end, so text set by a suggestion or an extra leaves the
                // cursor after its last character.
                Selection.setSelection(mTopview.getInputView().getText(), text.length());
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * An empty kw reuses the keyword stored by the last non-empty call, and a non-empty kw
     * replaces it. isSearch true resets all paging state. Otherwise the page advances only after a
     * response has set totalCount. For example, with totalCount 25 and loadedCount 20 the page
     * goes from 1 to 2; with loadedCount 25 it stops and marks no more. A non-empty kw is also
     * stored among the searched words that the suggestions show.
     */
    private void search(String kw,boolean isSearch) {
        if(!TextUtils.isEmpty(kw)){
            this.keyword = kw;
            SearchKeywordManager.getInstance().addKeyword(kw, 0);
        }else{
            kw = keyword;
        }
        // The keyboard and loading indicator change for every call, including load-more and the
        // early return below.
        ActivityUtils.hideSoftInput(FeedSearchActivity.this);
        showLoading();

        if(isSearch){
            rv_search_content.setNoMore(false);
            loadedCount = 0;
            totalCount = 0;
            page = 1;
        }
        if(totalCount != 0){
            if(loadedCount >= totalCount && totalCount!=0 ){
                ToastUtils.show(this, "没有更多数据");
                rv_search_content.setNoMore(true);
                hideLoading();
                return;
            }else {
                page++;
            }
        }else{
            // A load-more that arrives before the first reply has set totalCount fetches page 1
            // again.
            page = 1;
        }
        // A new search drops the reply still awaited for the previous words.
        if(isSearch && searchDisposable != null){
            searchDisposable.dispose();
        }
        // The reply is observed on the main thread because both consumers change views.
        searchDisposable = userRequest.search(kw, page, RequestImpl.buildSearch())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchDataBean>() {
                    @Override
                    public void accept(SearchDataBean searchDataBeans) throws Exception {
                        // A reply switches from rListView and the suggestion panel to the results
                        // area.
                        ll_search_content.setVisibility(View.VISIBLE);
                        fl_key_word_panel.setVisibility(View.GONE);
                        rListView.setVisibility(View.GONE);

                        hideLoading();
                        // loadMoreComplete clears the load-more footer, so the list can ask for
                        // the next page.
                        rv_search_content.loadMoreComplete();

                        // totalCount is refreshed from every reply, not only the first.
                        totalCount = searchDataBeans.getCount();
                        List<SearchDataBean.SearchData> dataList = searchData = searchDataBeans.getList();

                        if(isSearch){
                            // A new search gets a fresh adapter, so no rows from the previous
                            // keyword stay.
                            searchAdapter = new BookAdapter(FeedSearchActivity.this);
                            rv_search_content.setAdapter(searchAdapter);
                            searchAdapter.replaceItems(dataList);
                        }else{
                            // A null page appends nothing, but the adapter is still notified.
                            if(dataList != null){
                                searchAdapter.getItems().addAll(dataList);
                            }
                            searchAdapter.notifyDataSetChanged();
                            searchData = searchAdapter.getItems();
                        }
                        // 数据加载完了
                        if(searchData.size() >= totalCount){
                            rv_search_content.setNoMore(true);
                        }
                        // This count drives the next load-more check. For example, a count of 25
                        // with 20 rows loaded lets the next call request page 2.
                        loadedCount = searchData.size();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the loading state and footer are cleared, and the results
                        // area is hidden in favor of rListView. loadedCount and totalCount keep
                        // their values.
                        hideLoading();
                        rv_search_content.loadMoreComplete();
                        rListView.setVisibility(View.VISIBLE);
                        ll_search_content.setVisibility(View.GONE);
                        ToastUtils.show(FeedSearchActivity.this, "没搜索到相关书籍");
                    }
                });
    }




    @Override
    public void onDestroy() {
        // Disposing here keeps a late reply from touching views after the activity is destroyed.
        if(searchDisposable != null){
            searchDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lyleft:    //返回按钮
                finish();
                break;
            case R.id.search:
                // Empty input gets a toast instead of a search, the same check as onSearch.
                String keyWord = mTopview.getInputView().getText().toString();
                if(TextUtils.isEmpty(keyWord)){
                    ToastUtils.show(this, "请输入搜索关键字");
                    return;
                }
                search(keyWord,true);
                break;
            case R.id.clearicon:
                // Setting empty text fires textWatcher, which hides the clear icon and refreshes
                // the suggestions for "".
                mTopview.getInputView().setText("");
                break;
            case R.id.fl_key_word_panel:
                // Tapping the panel area outside the list hides the suggestions.
                fl_key_word_panel.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSearch() {
        String keyWord = mTopview.getInputView().getText().toString();
        if(TextUtils.isEmpty(keyWord)){
            ToastUtils.show(this, "请输入搜索关键字");
            return;
        }
        search(keyWord,true);
    }

    /**
     * This adapter shows the suggestion list. setItems swaps in a whole list, and a null list
     * counts as empty.
     */
    static class KeywordAdapter extends BaseAdapter{

        List<SearchKeyword> items = new ArrayList<>();
        LayoutInflater inflater ;

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        KeywordAdapter(Context context){
            inflater = LayoutInflater.from(context);
        }
        public void setItems(List<SearchKeyword> items) {
            // The given list itself is kept, not a copy, and the list view is refreshed at once.
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items==null ? 0 :items.size();
        }

        public SearchKeyword getItemAt(int idx) {
            return items.get(idx);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final SearchKeyword item = getItemAt(position);
            KeywordHolder holder;
            // A recycled view without a KeywordHolder tag is inflated again rather than reused.
            if(convertView == null || convertView.getTag() == null){
                holder = new KeywordHolder();
                convertView = inflater.inflate(R.layout.mb_keywordref_layout, null);
                holder.titleView = convertView.findViewById(R.id.textview1);
                convertView.setTag(holder);
            }else{
                holder = (KeywordHolder) convertView.getTag();
            }
            // The row shows the keyword field directly, while item clicks use getKeyword().
            holder.titleView.setText(item.keyword);
            return convertView;
        }

        class KeywordHolder{
            TextView titleView ;
        }

    }

    /**
     * This adapter shows search results, inflating the same book item layout HolderBookList1 uses.
     * HolderSearch binds each row.
     */
    static  class  BookAdapter  extends  BaseRecyclerAdapter<SearchDataBean.SearchData> {

        private Activity activity2;
        private LayoutInflater inflater4;

        public BookAdapter(FragmentActivity activity) {
            super(activity);
            this.activity2 = activity;
            inflater4 = LayoutInflater.from(activity);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
            View view = inflater4.inflate(R.layout.mvp_layout_feed_book_item1,parent,false);
            RecyclerView.ViewHolder holder = new HolderSearch(activity2,view);
            return  holder;
        }

        @Override
        protected void onBindViewHolder2(RecyclerView.ViewHolder _holder, SearchDataBean.SearchData _data, int position) {
            HolderSearch  holderSearch = (HolderSearch) _holder;
            holderSearch.bindData(_data);
        }
    }
}
