/*
 * Shows the books of one category in two sortable tabs and lets the user narrow them by sub-type
 * from a grid above. The static launchers pack the category, sub-type, attr, title and optional
 * index into the intent. initView reads them, builds two BookSortListChildFragment pages whose
 * second sort key depends on attr, and links the tab bar and pager in both directions.
 * loadSortData then fetches the sub-types, puts an all-entry first and fills the grid, and a grid
 * click reloads both pages with the chosen sub-type. The expand label switches the grid between a
 * short list and the full list.
 */
package jb.activity.mbook.ui.sort;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrobex.view.HorizonScrollLayout;
import com.norrobex.view.NavigationView;

import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.main.FeedSortDataBean;
import jb.activity.mbook.business.setting.skin.SkinManager;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;
import jb.activity.mbook.ui.GGBaseActivity;
import jb.activity.mbook.ui.view.DollGridView;
import jb.activity.mbook.ui.widget.GGTopView;
import jb.activity.mbook.utils.StatusBarUtil2;
import jb.activity.mbook.utils.log.LogUtil;

/**
 * HorizonScrollLayout.OnScrollEndListener is implemented with an empty body, and tab clicks arrive
 * through onTabClick.
 */
public class BookSortListActivity extends GGBaseActivity implements HorizonScrollLayout.OnScrollEndListener, NavigationView.OnTabClickListener {

    @BindView(R.id.topview)
    GGTopView mTopView;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.navigation)
    NavigationView navigationView;

    @BindView(R.id.grid_layout)
    LinearLayout gridLayout;
    @BindView(R.id.tv_expand)
    TextView tvExpand;
    @BindView(R.id.gridview)
    DollGridView gridview;
    /**
     * True while the grid shows allStypes. Only the expand label flips it.
     */
    private boolean expanded;
    private PagerAdapter pagerAdapter;
    private List<BookSortListChildFragment> fragments;
    private String ftypeId;
    /**
     * Read from the intent with 0 as the default. A value of 0 selects the second tab title and
     * the menumaxtime key, and any other value selects the uptime key.
     */
    private int attr;
    /**
     * Grid position to select once the sub-types load. initView has already shifted it by one to
     * step over the all-entry.
     */
    private int index;
    private String stypeId;
    private BookSortListChildFragment monthOrderFragment;
    private BookSortListChildFragment timeOrderFragment;
    private UserRequest userRequest;
    /**
     * Every sub-type, with the all-entry at position 0. Grid clicks index into this list, and it
     * lines up with visibleStypes for the first eight positions.
     */
    private List<FeedSortDataBean.StypeBean> allStypes = new ArrayList<>();
    /**
     * Holds at most the first eight entries of allStypes, shown while the grid is collapsed.
     */
    private List<FeedSortDataBean.StypeBean> visibleStypes = new ArrayList<>();
    private SortGridAdapter sortAdapter;
    private BookSortListChildFragment currentFragment;
    /**
     * Held so that onDestroy can cancel the sub-type request.
     */
    private Disposable sortDisposable;

    /**
     * Extras are added only when they carry a value. An empty f or s and a negative attr are left
     * out, so initView falls back to null ids and attr 0. No index is passed, so the grid later
     * selects position 0.
     */
    public static void start(Context context, String title, String f, String s, int attr) {
        LogUtil.log("title:" + title + ",f:" + f + ",s:" + s + ",attr:" + attr);
        Intent intent = new Intent(context, BookSortListActivity.class);
        if (!TextUtils.isEmpty(f)) {
            intent.putExtra("ftype", f);
        }
        if (!TextUtils.isEmpty(s)) {
            intent.putExtra("stype", s);
        }
        if (attr > -1) {
            intent.putExtra("attr", attr);
        }
        intent.putExtra("extra_book_sort_name", title);
        context.startActivity(intent);
    }

    /**
     * Works like start but also passes index, the position of the wanted sub-type before the
     * all-entry is counted. For example, index 2 becomes grid position 3 in initView.
     */
    public static void startWithIndex(Context context, String title, String f, String s, int attr, int index) {
        LogUtil.log("title:" + title + ",f:" + f + ",s:" + s + ",attr:" + attr + ",index:" + index);
        Intent intent = new Intent(context, BookSortListActivity.class);
        if (!TextUtils.isEmpty(f)) {
            intent.putExtra("ftype", f);
        }
        if (!TextUtils.isEmpty(s)) {
            intent.putExtra("stype", s);
        }
        if (attr > -1) {
            intent.putExtra("attr", attr);
        }
        intent.putExtra("index", index);
        intent.putExtra("extra_book_sort_name", title);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        StatusBarUtil2.fitStatusBar(this, mTopView);
        // The API proxy must exist before loadSortData runs at the end of this method.
        userRequest = Http.http.createApi(UserRequest.class);
        Intent intent = getIntent();
        ftypeId = intent.getStringExtra("ftype");
        stypeId = intent.getStringExtra("stype");
        attr = intent.getIntExtra("attr", 0);
        index = intent.getIntExtra("index", -1);
        // Shifts past the all-entry that loadSortData inserts at position 0. The default -1
        // becomes 0, which selects that entry, and a passed 0 becomes 1, the first real sub-type.
        index ++;
        LogUtil.log("index:" + index);
        String title = intent.getStringExtra("extra_book_sort_name");
        LogUtil.log(title);
        mTopView.setBacktTitle(title);
        mTopView.setBaseActivity(this);
        mTopView.setTopBackground(SkinManager.getTopBarColor(this), SkinManager.getTopBarTextColor(this));

        fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Both branches share the first tab and the monthordermoney key. Only the second tab's
        // title and sort key follow attr.
        if (attr == 0) {
            titles.add(getString(R.string.bookcategorybookListactivity_2));
            titles.add(getString(R.string.bookcategorybookListactivity_3));
            monthOrderFragment = BookSortListChildFragment.newInstance(ftypeId, stypeId, "monthordermoney", attr);
            timeOrderFragment = BookSortListChildFragment.newInstance(ftypeId, stypeId, "menumaxtime", attr);
        } else {
            titles.add(getString(R.string.bookcategorybookListactivity_2));
            titles.add(getString(R.string.bookcategorybookListactivity_4));
            monthOrderFragment = BookSortListChildFragment.newInstance(ftypeId, stypeId, "monthordermoney", attr);
            timeOrderFragment = BookSortListChildFragment.newInstance(ftypeId, stypeId, "uptime", attr);

        }
        fragments.add(monthOrderFragment);
        fragments.add(timeOrderFragment);

        navigationView.setOnTabClickListenser(this);
        navigationView.setTitles(titles);

        // Serves the two prebuilt fragments by position, so page order matches the titles list:
        // page 0 is the monthordermoney page and page 1 is the time-sorted page.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };

        // With a limit of 2, neither page is destroyed on a swipe, so each one keeps its loaded
        // list.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar in step with swipes. onTabClick covers the other direction.
                currentFragment = fragments.get(position);
                navigationView.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        navigationView.setSkinColors(SkinManager.getTabTextColor(this),SkinManager.getTabSelectedTextColor(this),SkinManager.getTabIndicatorColor(this),SkinManager.getTabBackgroundColor(this));
        // The adapter starts on the still-empty allStypes. loadSortData later hands it the list to
        // show through setData.
        sortAdapter = new SortGridAdapter(this, allStypes);
        gridview.setAdapter(sortAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the all-entry, so both pages reload with a null sub-type and only
                // ftypeId narrows them. Any other position passes that entry's id. Both pages are
                // reloaded either way, so switching tabs shows the same filter.
                sortAdapter.setSelectedPosition(position);
                FeedSortDataBean.StypeBean stypeBean = allStypes.get(position);
                // the first item stands for all sub-types of the category
                if (position == 0) {
                    if (attr == 0) {
                        monthOrderFragment.resetAndLoad(ftypeId, null, "monthordermoney", attr);
                        timeOrderFragment.resetAndLoad(ftypeId, null, "menumaxtime", attr);
                    } else {
                        monthOrderFragment.resetAndLoad(ftypeId, null, "monthordermoney", attr);
                        timeOrderFragment.resetAndLoad(ftypeId, null, "uptime", attr);
                    }
                } else {
                    if (attr == 0) {
                        monthOrderFragment.resetAndLoad(ftypeId, stypeBean.getStypeId(), "monthordermoney", attr);
                        timeOrderFragment.resetAndLoad(ftypeId, stypeBean.getStypeId(), "menumaxtime", attr);
                    } else {
                        monthOrderFragment.resetAndLoad(ftypeId, stypeBean.getStypeId(), "monthordermoney", attr);
                        timeOrderFragment.resetAndLoad(ftypeId, stypeBean.getStypeId(), "uptime", attr);
                    }
                }
            }
        });
        // Runs last so that the adapter and views it fills are already set up.
        loadSortData();
    }

    private void loadSortData() {
        // Without a category there is nothing to fetch, and the grid stays empty.
        if (ftypeId == null) return;
        // Results are observed on the main thread because both callbacks change views.
        sortDisposable = userRequest.getSortBean(ftypeId, RequestImpl.buildGetSort())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FeedSortDataBean.SortListBean>() {
                    @Override
                    public void accept(FeedSortDataBean.SortListBean sortBean) throws Exception {
                        // The all-entry takes the category id as its stype id. The click handler
                        // still sends null for position 0, so this id never reaches a fragment.
                        String ftypeId = sortBean.getFtypeId();
                        List<FeedSortDataBean.StypeBean> stype = sortBean.getStype();
                        FeedSortDataBean.StypeBean stypeBean = new FeedSortDataBean.StypeBean();
                        stypeBean.setStypeId(ftypeId);
                        stypeBean.setStypeName(" 全部 ");
                        // Inserting at 0 shifts every server sub-type by one, which is why
                        // initView incremented index.
                        stype.add(0, stypeBean);
                        allStypes.addAll(stype);
                        // With more than seven entries the grid starts collapsed on the first
                        // eight and the expand label appears; for example, 12 entries show 8.
                        // Seven or fewer are shown in full with no label.
                        if (allStypes.size() > 7) {
                            tvExpand.setVisibility(View.VISIBLE);
                            visibleStypes.addAll(allStypes.subList(0, 8));
                        } else {
                            visibleStypes.addAll(allStypes);
                            tvExpand.setVisibility(View.GONE);
                        }
                        sortAdapter.setData(visibleStypes);
                        // Applied after setData so the incoming index selects within the list just
                        // shown.
                        sortAdapter.setSelectedPosition(index);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the sub-type area is hidden, and the pages stay as created
                        // from the intent's ids.
                        gridLayout.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onTabClick(int position, View view) {
        // Animates the pager to the tab, and onPageSelected then updates the tab bar.
        mViewPager.setCurrentItem(position, true);
    }

    @OnClick({R.id.tv_expand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_expand:
                // Each press flips between the full and collapsed lists and sets the label for the
                // next press.
                if (expanded) {
                    tvExpand.setText("展开");
                    expanded = false;
                    sortAdapter.setData(visibleStypes);
                    // Re-applies the adapter's stored selected position to the list just set.
                    sortAdapter.setSelectedPosition(sortAdapter.getSelectedPosition());
                } else {
                    tvExpand.setText("收起");
                    expanded = true;
                    sortAdapter.setData(allStypes);
                    sortAdapter.setSelectedPosition(sortAdapter.getSelectedPosition());
                }
                break;
        }
    }


    /**
     * Required by HorizonScrollLayout.OnScrollEndListener. Nothing here reacts to it.
     */
    @Override
    public void onScrollEnd(int page, int scroll) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.mvp_layout_sort_list;
    }

    @Override
    protected void onDestroy() {
        // Cancels the sub-type request so its callbacks cannot touch views after the activity is
        // gone.
        if (sortDisposable != null) {
            sortDisposable.dispose();
        }
        super.onDestroy();
    }
}
