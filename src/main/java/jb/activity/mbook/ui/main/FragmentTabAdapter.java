/*
 * Runs the main screen's five bottom tabs, indexed 0 to 4: shelf, recommend, listen, classify,
 * account. The constructor binds the tab views from the activity's tab bar, and initTabs loads
 * skin colors and icons and creates a TabPagerAdapter that uses this object for fragments, count
 * and tags. A tap on a tab layout reaches onViewClick, which records an analytics event and calls
 * selectTab. selectTab switches the pager, repaints every tab with setCurrentTab, and then passes
 * the current fragment to the OnTabChangedListener.
 */
package jb.activity.mbook.ui.main;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.business.setting.skin.SkinManager;
import jb.activity.mbook.business.tab.TabListeners.OnTabChangedListener;
import jb.activity.mbook.ui.BookMainActivity;

public class FragmentTabAdapter implements TabAdapterSource {

    @BindView(R.id.bookstore_llyt_shelf)
    LinearLayout mShelfLy;
    @BindView(R.id.bookstore_iv_shelf)
    ImageView mShelfIv;
    @BindView(R.id.bookstore_tv_shelf)
    TextView mShelfView;
    @BindView(R.id.bookstore_llyt_recommend)
    LinearLayout mRecommendLy;
    @BindView(R.id.bookstore_iv_recommend)
    ImageView mRecommendIv;
    @BindView(R.id.bookstore_tv_recommend)
    TextView mRecommendView;
    @BindView(R.id.bookstore_llyt_listen)
    LinearLayout mListenLy;
    @BindView(R.id.bookstore_iv_listen)
    ImageView mListenIv;
    @BindView(R.id.bookstore_tv_listen)
    TextView mListenView;
    @BindView(R.id.bookstore_llyt_classify)
    LinearLayout mClassifyLy;
    @BindView(R.id.bookstore_iv_classify)
    ImageView mClassifyIv;
    @BindView(R.id.bookstore_tv_classify)
    TextView mClassifyView;
    @BindView(R.id.bookstore_llyt_account)
    LinearLayout mAccountLy;
    @BindView(R.id.bookstore_iv_account)
    ImageView mAccountIv;
    @BindView(R.id.bookstore_tv_account)
    TextView mAccountView;

    /**
     * Both icon lists are indexed by tab in the order 0 shelf, 1 recommend, 2 listen, 3 classify,
     * 4 account. setCurrentTab reads all five entries, so a skin with fewer icons throws
     * IndexOutOfBoundsException.
     */
    private List<Drawable> normalIcons;
    private List<Drawable> selectedIcons;

    /**
     * Both colors come from SkinManager in initTabs and are applied only by setCurrentTab.
     */
    private int normalColor;
    private int selectedColor;

    private List<BaseFragmentActivity> fragments;
    private BookMainActivity activity;

    /**
     * Stays -1 until setCurrentTab first accepts an index; that method is the only place it is
     * assigned.
     */
    private int currentIndex = -1;
    private int initialIndex;

    /**
     * Created in initTabs, which the constructor calls, so selectTab always finds it set once
     * construction finishes.
     */
    private TabPagerAdapter pagerAdapter;

    private OnTabChangedListener tabChangedListener;
    private View tabsView;

    /**
     * Views are bound inside fl_main_tabs, so all tab views must live in that container. initTabs
     * runs at once, so the activity's content view must already be in place.
     */
    public FragmentTabAdapter(BookMainActivity activity, List<BaseFragmentActivity> fragments, int initialIndex, Bundle savedInstanceState) {
        normalIcons = new ArrayList<Drawable>();
        selectedIcons = new ArrayList<Drawable>();
        this.fragments = new ArrayList<BaseFragmentActivity>();
        // The caller's list is kept as passed, and getFragment indexes straight into it.
        this.fragments = fragments;
        this.activity = activity;
        this.initialIndex = initialIndex;
        tabsView = activity.findViewById(R.id.fl_main_tabs);
        ButterKnife.bind(this, tabsView);

        initTabs(savedInstanceState);
    }

    public void initTabs(Bundle savedInstanceState) {

        // The classify tab is visible only when the app's package name equals this literal;
        // otherwise it is GONE. Index 3 still exists, and setCurrentTab still paints it.
        if("com.jb.kdbook".equals(activity.getPackageName())){
            mClassifyLy.setVisibility(View.VISIBLE);
        }else{
            mClassifyLy.setVisibility(View.GONE);
        }

        normalColor = SkinManager.getTabTextColor(activity);
        selectedColor = SkinManager.getTabTextSelectedColor(activity);
        normalIcons.clear();
        normalIcons.addAll(SkinManager.getTabIcons(activity));
        selectedIcons.clear();
        selectedIcons.addAll(SkinManager.getTabSelectedIcons(activity));
        // startIndex is set to 0 and then the saved bundle is handed to restoreState unchanged.
        pagerAdapter = new TabPagerAdapter(activity.getSupportFragmentManager(), this, initialIndex);
        pagerAdapter.setStartIndex(0);
        pagerAdapter.restoreState(savedInstanceState);
    }

    /**
     * A negative index is ignored and currentIndex is left as it was. An index above 4 is stored
     * but matches no case, so no view changes. Each case repaints all five tabs, so exactly one
     * shows selectedColor and its selected icon; e.g. 2 lights the listen tab. This only changes
     * looks and does not switch fragments.
     */
    public void setCurrentTab(int nextIndex) {
        if (nextIndex < 0) {
            return;
        }
        currentIndex = nextIndex;
        switch (currentIndex) {
            case 0:
                mShelfView.setTextColor(selectedColor);
                mRecommendView.setTextColor(normalColor);
                mClassifyView.setTextColor(normalColor);
                mAccountView.setTextColor(normalColor);
                mListenView.setTextColor(normalColor);
                mListenIv.setImageDrawable(normalIcons.get(2));
                mShelfIv.setImageDrawable(selectedIcons.get(0));
                mRecommendIv.setImageDrawable(normalIcons.get(1));
                mClassifyIv.setImageDrawable(normalIcons.get(3));
                mAccountIv.setImageDrawable(normalIcons.get(4));
                break;
            case 1:
                mShelfView.setTextColor(normalColor);
                mRecommendView.setTextColor(selectedColor);
                mClassifyView.setTextColor(normalColor);
                mAccountView.setTextColor(normalColor);
                mListenView.setTextColor(normalColor);
                mListenIv.setImageDrawable(normalIcons.get(2));
                mShelfIv.setImageDrawable(normalIcons.get(0));
                mRecommendIv.setImageDrawable(selectedIcons.get(1));
                mClassifyIv.setImageDrawable(normalIcons.get(3));
                mAccountIv.setImageDrawable(normalIcons.get(4));
                break;
            case 2:
                mShelfView.setTextColor(normalColor);
                mRecommendView.setTextColor(normalColor);
                mClassifyView.setTextColor(normalColor);
                mAccountView.setTextColor(normalColor);
                mListenView.setTextColor(selectedColor);
                mListenIv.setImageDrawable(selectedIcons.get(2));
                mShelfIv.setImageDrawable(normalIcons.get(0));
                mRecommendIv.setImageDrawable(normalIcons.get(1));
                mClassifyIv.setImageDrawable(normalIcons.get(3));
                mAccountIv.setImageDrawable(normalIcons.get(4));
                break;
            case 3:
                mShelfView.setTextColor(normalColor);
                mRecommendView.setTextColor(normalColor);
                mClassifyView.setTextColor(selectedColor);
                mAccountView.setTextColor(normalColor);
                mListenView.setTextColor(normalColor);
                mListenIv.setImageDrawable(normalIcons.get(2));
                mShelfIv.setImageDrawable(normalIcons.get(0));
                mRecommendIv.setImageDrawable(normalIcons.get(1));
                mClassifyIv.setImageDrawable(selectedIcons.get(3));
                mAccountIv.setImageDrawable(normalIcons.get(4));
                break;
            case 4:
                mShelfView.setTextColor(normalColor);
                mRecommendView.setTextColor(normalColor);
                mClassifyView.setTextColor(normalColor);
                mAccountView.setTextColor(selectedColor);
                mListenView.setTextColor(normalColor);
                mListenIv.setImageDrawable(normalIcons.get(2));
                mShelfIv.setImageDrawable(normalIcons.get(0));
                mRecommendIv.setImageDrawable(normalIcons.get(1));
                mClassifyIv.setImageDrawable(normalIcons.get(3));
                mAccountIv.setImageDrawable(selectedIcons.get(4));
                break;
        }
    }

    /**
     * The pager is switched before the listener runs, so the fragment passed is whatever
     * getCurrentFragment returns after the switch. The method is synchronized on this object, so
     * concurrent callers run one at a time.
     */
    public synchronized void selectTab(int newIndex) {
        pagerAdapter.switchTo(newIndex);
        setCurrentTab(newIndex);
        if (tabChangedListener != null) {
            // This cast throws if the pager's current fragment is not a BaseFragmentActivity.
            tabChangedListener.onTabChanged(newIndex, (BaseFragmentActivity) pagerAdapter.getCurrentFragment());
        }
    }

    public void setOnTabChangedListener(OnTabChangedListener l) {
        this.tabChangedListener = l;
    }

    /**
     * FragmentTabAdapter_ViewBinding wires the five tab layouts to this method. Each case records
     * a MobclickAgent event named for its tab, then selects that tab's index. Views with other ids
     * do nothing.
     */
    @OnClick
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.bookstore_llyt_shelf:
                MobclickAgent.onEvent(activity, "tab_bookshelf");
                selectTab(0);
                break;
            case R.id.bookstore_llyt_recommend:
                MobclickAgent.onEvent(activity, "tab_boutique");
                selectTab(1);
                break;
            case R.id.bookstore_llyt_listen:
                MobclickAgent.onEvent(activity, "tab_voicebook");
                selectTab(2);
                break;
            case R.id.bookstore_llyt_classify:
                MobclickAgent.onEvent(activity, "tab_classify");
                selectTab(3);
                break;
            case R.id.bookstore_llyt_account:
                MobclickAgent.onEvent(activity, "tab_account");
                selectTab(4);
                break;
        }
    }

    @Override
    public Fragment getFragment(int index) {
        // There is no bounds check, so index must be valid for the list the activity supplied.
        return fragments.get(index);
    }

    @Override
    public int getCount() {
        // Fixed at five to match the tab bar, no matter how large the fragments list is; if the
        // pager asks for every index, that list needs at least five entries.
        return 5;
    }

    @Override
    public String getFragmentTag(int pos) {
        // Each position gets its own tag; e.g. pos 2 gives "tab_fragment_index_new2".
        return "tab_fragment_index_new" + pos;
    }
}
