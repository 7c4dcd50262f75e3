/*
 * Builds a five-tab bottom bar by inflating a layout and keeping each tab's container, label and
 * icon. Both paths that change the selection, setCurrentTab from code and onClick from a tap,
 * follow the same steps. Each stores selectedIndex, posts a runnable to the handler and recolours
 * every label and icon so that only the chosen tab looks selected. Taps also log a statistics
 * event for the new tab. The constructor hides the person tab for one channel type but keeps it in
 * the list, so tab indices stay the same.
 */
package com.norrobex.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrobex.AppConstants;
import com.norrobex.statistics.StatisticsAgent;

import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.R;

public class TabBottomView extends LinearLayout implements View.OnClickListener {
	
	/**
	 * Child layouts of the R.id.tab container in layout order. A layout's position here is the
	 * index that onClick computes, stores and posts.
	 */
	private List tabs = new ArrayList();
	
	private TextView recomText = null;
	private ImageView recomIcon = null;
	private TextView rankText = null;
	private ImageView rankIcon = null;
	private TextView categoryText = null;
	private ImageView categoryIcon = null;
	private TextView freeText = null;
	private ImageView freeIcon = null;
	private TextView personText = null;
	private LinearLayout recomLayout;
	private LinearLayout rankLayout;
	private LinearLayout categoryLayout;
	private LinearLayout freeLayout;
	private LinearLayout personLayout;
	
	
	/**
	 * Set by setTabListener. The field is package-visible, so code in the same package can read
	 * it.
	 */
	TabChangeListener listener = null;
	/**
	 * Starts at 0, so tapping the first tab before any selection change returns early in onClick
	 * without posting or logging.
	 */
	private int selectedIndex = 0;
	
	/**
	 * Created during construction, so it is bound to the constructing thread's Looper. Runnables
	 * posted to it run only after the current call returns.
	 */
	private Handler handler = new Handler();
	private Drawable personSelectedIcon = null;
	private Drawable personUnselectedIcon = null;
	private Drawable rankSelectedIcon = null;
	private Drawable rankUnselectedIcon = null;
	private Drawable categorySelectedIcon = null;
	private Drawable categoryUnselectedIcon = null;
	private Drawable recomSelectedIcon = null;
	private Drawable recomUnselectedIcon = null;
	private Drawable freeSelectedIcon = null;
	private Drawable freeUnselectedIcon = null;

	public TabBottomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
		// Only hides the person layout. It stays in tabs, so the other tabs keep their indices 0
		// to 3.
		if (AppConstants.getChannelType().equals("go")) {
			personLayout.setVisibility(View.GONE);
		}
	}
	
	private Drawable tabBackground = null;
	
	private int reserved = 0;


	
	private void initViews(){
		inflate(getContext(),R.layout.mb_tab_bottom_view, this);
		ViewGroup vg = (ViewGroup) findViewById(R.id.tab);
		// Every direct child of the container is cast to LinearLayout. Any other view type there
		// would throw ClassCastException during construction.
		for (int i = 0; i < vg.getChildCount(); i++) {
			LinearLayout layout = (LinearLayout) vg.getChildAt(i);
			layout.setOnClickListener(this);
			tabs.add(layout);
		}

		recomLayout = (LinearLayout) vg.findViewById(R.id.linear_recom);
		rankLayout = (LinearLayout) vg.findViewById(R.id.linear_rank);
		categoryLayout = (LinearLayout) vg.findViewById(R.id.linear_category);
		freeLayout = (LinearLayout) vg.findViewById(R.id.linear_free);
		personLayout = (LinearLayout) vg.findViewById(R.id.linear_person);
		
		recomText = (TextView) vg.findViewById(R.id.textview_recom);
		rankText = (TextView) vg.findViewById(R.id.textview_rank);
		categoryText = (TextView) vg.findViewById(R.id.textview_category);
		freeText = (TextView) vg.findViewById(R.id.textview_free);
		personText = (TextView) vg.findViewById(R.id.textview_person);
		
		recomIcon = (ImageView) vg.findViewById(R.id.recomicon);
		rankIcon = (ImageView) vg.findViewById(R.id.rankicon);
		categoryIcon = (ImageView) vg.findViewById(R.id.categoryicon);
		freeIcon = (ImageView) vg.findViewById(R.id.freeicon);
		personIcon = (ImageView) vg.findViewById(R.id.personicon);
		
		tabBackground = getContext().getResources().getDrawable(R.drawable.mb_bottom_tab);
		
		// Each selected and unselected drawable is loaded once and reused. Every select method
		// assigns one drawable from each pair, so none is fetched again per tap.
		recomSelectedIcon = getContext().getResources().getDrawable(R.drawable.mb_bottom_recom_select);
		recomUnselectedIcon = getContext().getResources().getDrawable(R.drawable.mb_bottom_recom_unselect);
		rankSelectedIcon = getContext().getResources().getDrawable(R.drawable.mb_bottom_rank_select);
		rankUnselectedIcon = getContext().getResources().getDrawable(R.drawable.mb_bottom_rank_unselect);
		categorySelectedIcon = getContext().getResources().getDrawable(R.drawable.mb_bottom_category_select);
		categoryUnselectedIcon = getContext().getResources().getDrawable(R.drawable.mb_bottom_category_unselect);
		freeSelectedIcon = getContext().getResources().getDrawable(R.drawable.mb_bottom_free_select);
		freeUnselectedIcon = getContext().getResources().getDrawable(R.drawable.mb_bottom_free_unselect);
		personSelectedIcon = getContext().getResources().getDrawable(R.drawable.mb_bottom_person_select);
		personUnselectedIcon = getContext().getResources().getDrawable(R.drawable.mb_bottom_person_unselect);
	}
	
	/**
	 * Field initializers run after super(context, attrs) returns and before the constructor body.
	 * getContext() already works here, and both colours are set before initViews or any select
	 * method runs.
	 */
	int selectedTextColor = getContext().getResources().getColor(R.color.tab_bottom_text_sel);
	int unselectedTextColor = getContext().getResources().getColor(R.color.tab_bottom_text_unsel);
	
	/**
	 * Each select method sets all five labels and all five icons. The result therefore does not
	 * depend on which tab was shown before.
	 */
	private void selectRankTab() {
		rankText.setTextColor(selectedTextColor);
		recomText.setTextColor(unselectedTextColor);
		categoryText.setTextColor(unselectedTextColor);
		freeText.setTextColor(unselectedTextColor);
		personText.setTextColor(unselectedTextColor);
		recomIcon.setBackgroundDrawable(recomUnselectedIcon);
		rankIcon.setBackgroundDrawable(rankSelectedIcon);
		categoryIcon.setBackgroundDrawable(categoryUnselectedIcon);
		freeIcon.setBackgroundDrawable(freeUnselectedIcon);
		personIcon.setBackgroundDrawable(personUnselectedIcon);
	}

	private void selectPersonTab() {
		personText.setTextColor(selectedTextColor);
		recomText.setTextColor(unselectedTextColor);
		rankText.setTextColor(unselectedTextColor);
		categoryText.setTextColor(unselectedTextColor);
		freeText.setTextColor(unselectedTextColor);
		recomIcon.setBackgroundDrawable(recomUnselectedIcon);
		rankIcon.setBackgroundDrawable(rankUnselectedIcon);
		categoryIcon.setBackgroundDrawable(categoryUnselectedIcon);
		freeIcon.setBackgroundDrawable(freeUnselectedIcon);
		personIcon.setBackgroundDrawable(personSelectedIcon);
	}

	private void selectFreeTab() {
		freeText.setTextColor(selectedTextColor);
		recomText.setTextColor(unselectedTextColor);
		rankText.setTextColor(unselectedTextColor);
		categoryText.setTextColor(unselectedTextColor);
		personText.setTextColor(unselectedTextColor);
		recomIcon.setBackgroundDrawable(recomUnselectedIcon);
		rankIcon.setBackgroundDrawable(rankUnselectedIcon);
		categoryIcon.setBackgroundDrawable(categoryUnselectedIcon);
		freeIcon.setBackgroundDrawable(freeSelectedIcon);
		personIcon.setBackgroundDrawable(personUnselectedIcon);
	}

	private void selectCategoryTab() {
		categoryText.setTextColor(selectedTextColor);
		recomText.setTextColor(unselectedTextColor);
		rankText.setTextColor(unselectedTextColor);
		freeText.setTextColor(unselectedTextColor);
		personText.setTextColor(unselectedTextColor);
		recomIcon.setBackgroundDrawable(recomUnselectedIcon);
		rankIcon.setBackgroundDrawable(rankUnselectedIcon);
		categoryIcon.setBackgroundDrawable(categorySelectedIcon);
		freeIcon.setBackgroundDrawable(freeUnselectedIcon);
		personIcon.setBackgroundDrawable(personUnselectedIcon);
	}

	/**
	 * Setting the icons before the other labels makes no difference, because every view ends in
	 * its final state before the method returns.
	 */
	private void selectRecomTab() {
		recomText.setTextColor(selectedTextColor);
		recomIcon.setBackgroundDrawable(recomSelectedIcon);
		rankIcon.setBackgroundDrawable(rankUnselectedIcon);
		categoryIcon.setBackgroundDrawable(categoryUnselectedIcon);
		freeIcon.setBackgroundDrawable(freeUnselectedIcon);
		personIcon.setBackgroundDrawable(personUnselectedIcon);
		
		
		rankText.setTextColor(unselectedTextColor);
		categoryText.setTextColor(unselectedTextColor);
		freeText.setTextColor(unselectedTextColor);
		personText.setTextColor(unselectedTextColor);
	}

	/**
	 * This field has no initializer, so the value that initViews assigns during the constructor is
	 * not overwritten later.
	 */
	private ImageView personIcon;
	public final void setCurrentTab(int tabIndex) {
		selectedIndex = tabIndex;
		
		// The runnable gets the requested index and runs after the restyling below. An index
		// outside 0 to 4 still updates selectedIndex and is posted, but changes no colours or
		// icons.
		handler.post(new CurrentTabRunnable(this, tabIndex));
		
		// 0 recom, 1 free, 2 category, 3 rank, 4 person
		if (tabIndex == 0) {
			selectRecomTab();
		} else if (tabIndex == 1) {
			selectFreeTab();
		} else if (tabIndex == 2) {
			selectCategoryTab();
		} else if (tabIndex == 3) {
			selectRankTab();
		} else if (tabIndex == 4) {
			selectPersonTab();
		}
	}

	public final void setTabListener(TabChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View arg0) {
		// find the clicked tab, clearing the background of the tabs before it
		int tabIndex = 0;
		for (int i = 0; i < tabs.size(); i++) {
			if (arg0 == tabs.get(i)) {
				tabIndex = i;
				break;
			}
			LinearLayout layout = (LinearLayout) tabs.get(i);
			layout.setBackgroundColor(0x00000000);
		}
		// A tap on the tab that is already selected does nothing further: no runnable, no restyle
		// and no event. A view not found in tabs leaves tabIndex at 0, so it is treated as the
		// first tab.
		if (selectedIndex == tabIndex) {
			return;
		}
		
		selectedIndex = tabIndex;
		
		
		// Posted before the restyle and the logging, but it runs only after onClick has returned
		// and both are done.
		handler.post(new TabClickRunnable(this, tabIndex));
		
		
		if (arg0.getId() == R.id.linear_rank) {
			selectRankTab();
		} else if (arg0.getId() == R.id.linear_free) {
			selectFreeTab();
		} else if (arg0.getId() == R.id.linear_category) {
			selectCategoryTab();
		} else if (arg0.getId() == R.id.linear_recom) {
			selectRecomTab();
		} else if (arg0.getId() == R.id.linear_person) {
			selectPersonTab();
		}
		
		// The event name follows the position-based index, not the view id used for the restyle
		// above.
		if(selectedIndex == 0){
			StatisticsAgent.logEvent("bc_recom");
			
		}else if(selectedIndex == 1){
			StatisticsAgent.logEvent("bc_free");
		}else if(selectedIndex == 2){
			StatisticsAgent.logEvent("bc_category");
		}else if(selectedIndex == 3){
			StatisticsAgent.logEvent("bc_rank");
		}else if(selectedIndex == 4){
			StatisticsAgent.logEvent("bc_account");
		}
		
		
	}

}
