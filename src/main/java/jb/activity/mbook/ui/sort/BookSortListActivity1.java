/*
 * Offers the same category browser as BookSortListActivity, with two sort tabs over a sub-type
 * grid, but places the tab bar inside a scroll view. initView reads the category, sub-type, attr
 * and title from the intent, builds the two pages and links tabs and pager, and loadSortData fills
 * the grid with an all-entry first. Once the window has focus, the tab bar container's top is
 * stored. Each scroll of svContentView then moves the bar between llTopView and the pinned
 * llFixedView around that offset. Unlike the other activity, it reads no index extra and marks the
 * all-entry as selected through the bean itself.
 */
package jb.activity.mbook.ui.sort;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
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
import jb.activity.mbook.ui.view.ObservableScrollView;
import jb.activity.mbook.ui.widget.GGTopView;
import jb.activity.mbook.utils.StatusBarUtil2;
import jb.activity.mbook.utils.log.LogUtil;

public class BookSortListActivity1 extends GGBaseActivity implements HorizonScrollLayout.OnScrollEndListener, NavigationView.OnTabClickListener, ObservableScrollView.OnScrollChangedListener {

    @BindView(R.id.topview)
    GGTopView mTopView;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.navigation)
    NavigationView navigationView;
    @BindView(R.id.sv_contentView)
    ObservableScrollView svContentView;
    @BindView(R.id.ll_fixedView)
    LinearLayout llFixedView;
    @BindView(R.id.ll_topView)
    LinearLayout llTopView;
    @BindView(R.id.grid_layout)
    LinearLayout gridLayout;
    @BindView(R.id.tv_expand)
    TextView tvExpand;
    @BindView(R.id.gridview)
    GridView gridview;
    /**
     * True while the grid shows allStypes. Only the expand label flips it.
     */
    private boolean expanded;
    private PagerAdapter pagerAdapter;
    private List<BookSortListChildFragment> fragments;
    private String ftypeId;
    /**
     * Defaults to 0. A value of 0 picks the second tab title and the menumaxtime key, and any
     * other value picks uptime.
     */
    private int attr;
    private String stypeId;
    private BookSortListChildFragment monthOrderFragment;
    private BookSortListChildFragment timeOrderFragment;
    private UserRequest userRequest;
    /**
     * Every sub-type, with the all-entry at position 0. Grid clicks index into this list.
     */
    private List<FeedSortDataBean.StypeBean> allStypes = new ArrayList<>();
    /**
     * Holds at most the first eight entries of allStypes, shown while the grid is collapsed.
     */
    private List<FeedSortDataBean.StypeBean> visibleStypes = new ArrayList<>();
    private SortGridAdapter sortAdapter;
    private BookSortListChildFragment currentFragment;
    /**
     * Scroll position at which the tab bar pins. It stays 0 until the window first gains focus, so
     * before then any scroll position pins the bar.
     */
    private int topOffset;
    /**
     * Held so that onDestroy can cancel the sub-type request.
     */
    private Disposable sortDisposable;

    @Override
    public void initView() {
        // Registered first so that scroll changes reach onScrolled.
        svContentView.setOnObservableScrollViewScrollChanged(this);
        StatusBarUtil2.fitStatusBar(this, mTopView);
        userRequest = Http.http.createApi(UserRequest.class);
        Intent intent = getIntent();
        // Missing extras give null ids and attr 0.
        ftypeId = getIntent().getStringExtra("ftype");
        stypeId = getIntent().getStringExtra("stype");
        attr = getIntent().getIntExtra("attr", 0);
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

        // Serves the two prebuilt fragments by position, matching the order of the titles list.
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

        // Keeps both pages alive so that neither loses its list on a swipe.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar in step with swipes. onTabClick handles the other direction.
                currentFragment = fragments.get(position);
                navigationView.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        navigationView.setSkinColors(SkinManager.getTabTextColor(this), SkinManager.getTabSelectedTextColor(this), SkinManager.getTabIndicatorColor(this), SkinManager.getTabBackgroundColor(this));
        // Starts on the empty allStypes. loadSortData supplies the real list through setData.
        sortAdapter = new SortGridAdapter(this, allStypes);
        gridview.setAdapter(sortAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the all-entry and reloads both pages with a null sub-type. Any
                // other position passes that entry's id, and both pages always reload together.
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
        // Runs last so that the adapter and grid it fills are already set up.
        loadSortData();
    }

    private void loadSortData() {
        // Without a category nothing is fetched, and the grid stays empty.
        if (ftypeId == null) return;
        // Observed on the main thread because both callbacks change views.
        sortDisposable = userRequest.getSortBean(ftypeId, RequestImpl.buildGetSort())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FeedSortDataBean.SortListBean>() {
                    @Override
                    public void accept(FeedSortDataBean.SortListBean sortBean) throws Exception {
                        String ftypeId = sortBean.getFtypeId();
                        List<FeedSortDataBean.StypeBean> stype = sortBean.getStype();
                        FeedSortDataBean.StypeBean stypeBean = new FeedSortDataBean.StypeBean();
                        // The all-entry reuses the category id as its id, but clicks on position 0
                        // send null instead.
                        stypeBean.setStypeId(ftypeId);
                        stypeBean.setStypeName(" 全部 ");
                        // Flags the all-entry through the bean's selected field, where
                        // BookSortListActivity sets an adapter position instead.
                        stypeBean.setSelected(1);
                        stype.add(0, stypeBean);
                        allStypes.addAll(stype);
                        // More than seven entries show the first eight and reveal the expand
                        // label; for example, 10 entries show 8. Seven or fewer are shown in full
                        // and the label stays hidden.
                        if (allStypes.size() > 7) {
                            tvExpand.setVisibility(View.VISIBLE);
                            visibleStypes.addAll(allStypes.subList(0, 8));
                        } else {
                            visibleStypes.addAll(allStypes);
                            tvExpand.setVisibility(View.GONE);
                        }
                        sortAdapter.setData(visibleStypes);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the sub-type area is hidden, and the pages keep the intent's
                        // ids.
                        gridLayout.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // getTop has a meaningful value only after layout, so it is read when the window gains
            // focus and refreshed on each later regain. onScrolled compares the scroll position
            // against this offset.
            topOffset = llTopView.getTop();
        }
    }

    @Override
    public void onTabClick(int position, View view) {
        // Animates the pager to the tab, and onPageSelected then moves the tab highlight.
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
                } else {
                    tvExpand.setText("收起");
                    expanded = true;
                    sortAdapter.setData(allStypes);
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

    // Pins the navigation tabs to the fixed container once the content scrolls past them
    @Override
    public void onScrolled(int l, int t, int oldl, int oldt) {
        // t is the vertical scroll position. For example, with topOffset 300, t = 320 moves the
        // bar into llFixedView and t = 280 moves it back into llTopView.
        if (t >= topOffset) {
            // The parent check skips the move on the many scroll events where the bar is already
            // in place. The view must be removed before it is added, because a view that still has
            // a parent cannot be added to another.
            if (navigationView.getParent() != llFixedView) {
                llTopView.removeView(navigationView);
                llFixedView.addView(navigationView);
            }
        } else {
            if (navigationView.getParent() != llTopView) {
                llFixedView.removeView(navigationView);
                llTopView.addView(navigationView);
            }
        }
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

    @Override
    public int getLayoutId() {
        return R.layout.mvp_layout_sort_list;
    }
}
