package jb.activity.mbook.business.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norrobex.protocol.control.otherControl.StartGetData;
import com.norrobex.protocol.data.RankTabInfo;
import com.norrobex.rank.RankListAdapter;
import com.norrobex.rank.RankPageController;
import com.norrobex.view.HorizonScrollLayout;
import com.norrobex.view.ListViewBottom;
import com.norrobex.view.ListViewExt;
import com.norrobex.view.LoadingView;
import com.norrobex.view.NavigationView;
import com.norrobex.view.NetFailShowView;
import com.norrobex.view.NotRecordView;

import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.R;

/**
 * The ranking tab builds one list page per rank tab from StartGetData.getRankTabs, each with its
 * own adapter and RankPageController. A NavigationView tab bar and a HorizonScrollLayout pager
 * stay in step: a tab click scrolls the pager, the pager reports its position to the tabs, and
 * screen changes call back here to load that page's controller. Controllers are appended in the
 * same loop that adds pages, so index i in pageControllers, the pager and the tab titles all refer
 * to the same tab. After setup, the page at the pager's current screen is loaded.
 */
public class RankingFragment extends Fragment implements HorizonScrollLayout.OnScrollListener, NavigationView.OnTabClickListener {
	NavigationView tabs = null; 
	private HorizonScrollLayout pager = null;
	List<RankTabInfo> tabInfos = null;
	
	List<RankPageController> pageControllers = new ArrayList<RankPageController>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_main_ranking, container, false);
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		loadCurrentPage();
	}

	/**
	 * 初始化视图
	 */
	private void initViews(){
		this.tabs = (NavigationView) getActivity().findViewById(R.id.ranking_nv_tabs);
		
		pager = (HorizonScrollLayout) getActivity().findViewById(R.id.ranking_hsv_content);
		pager.setBounceScroll(false);
		pager.setOnScrollListener(this);
		pager.setOnScrollPositionListenser(tabs);

		// Cleared so that the controller list starts empty before one controller per page is
		// appended below.
		pageControllers.clear();
		// The number of rank tabs sets the number of pages. loadCurrentPage expects at least one,
		// since it indexes pageControllers directly.
		tabInfos = StartGetData.getRankTabs();
		List<String> tabTexts = new ArrayList<String>();
		for(int i = 0; i<tabInfos.size(); i++){
			tabTexts.add(tabInfos.get(i).getTitle());
		}
		
		tabs.setOnTabClickListenser(this);
		tabs.setTitles(tabTexts);

		LayoutInflater inflater = LayoutInflater.from(getActivity());
		for(int i = 0; i<tabTexts.size(); i++){
			// Each page is inflated with no parent and handed to the pager, which adds one screen
			// per tab.
			View pageView = inflater.inflate(R.layout.mb_listpage_item, null);
			pager.addView(pageView);
			RankListAdapter pageAdapter = new RankListAdapter(getActivity());
			ListViewExt listView = (ListViewExt)pageView.findViewById(R.id.listview);
			// The list gets a transparent cache color hint and no divider, scrollbar or fading
			// edge.
			listView.setCacheColorHint(0);
			listView.setDividerHeight(0);
			listView.setVerticalScrollBarEnabled(false);
			listView.setOnScrollListener(null);
			listView.setFadingEdgeLength(0);
			// Each controller is keyed by its tab's getPty value and drives that page's adapter
			// and list.
			RankPageController pageController = new RankPageController(tabInfos.get(i).getPty(), pageAdapter, listView);
			pageControllers.add(pageController);
			NetFailShowView netView = (NetFailShowView)pageView.findViewById(R.id.netFailView);
			LoadingView load = (LoadingView)pageView.findViewById(R.id.loading);
			NotRecordView norecord = (NotRecordView)pageView.findViewById(R.id.notRecordView);
			
			// The footer is added before setAdapter, the order required by ListView on older
			// Android versions.
			final ListViewBottom bottomView = new ListViewBottom(getActivity());
			listView.addFooterView(bottomView);
			listView.setAdapter(pageAdapter);
			listView.setOnItemClickListener(pageAdapter);
			listView.setOnEdgeListener(new ListViewExt.OnEdgeListener(){
				@Override
				public void onEdge(int bottomInt) {
					// 2: the list reached its bottom edge
					if(bottomInt == 2){
						// Calls the footer's own click handler, so reaching the bottom acts like
						// tapping the footer.
						bottomView.onClick(bottomView);
					}
				}
			});
			// Gives the controller the loading, footer, network-failure and empty-result views
			// along with the list.
			pageController.setViews(load, bottomView, netView, norecord,listView);
		}
	}
	
	private void loadCurrentPage(){
		// Loads the page at the pager's current screen, which must be a valid index into
		// pageControllers.
		pageControllers.get(pager.getCurScreen()).load();
	}

	@Override
	public void onTabClick(int currentTabId, View v) {
		// The tab id is used directly as the pager screen index.
		pager.scrollToScreen(currentTabId);
	}

	@Override
	public void onScreenChanged(int newScreen , int loadJobId) {
		// load is called every time a screen becomes current, including screens already visited.
		this.pageControllers.get(newScreen).load();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
