/*
 * A book search screen that switches between an index panel and a result panel inside one
 * activity. It starts on the index, or searches at once when the intent carries a keyword.
 * SearchData and SearchHelper share one preferences file, which holds keyword history and list
 * data. Each search is recorded in that history, and the Back key either returns from results to
 * the index or leaves the screen.
 */
package com.norrobex.search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.norrobex.BaseActivity;
import com.norrobex.util.ActivityUtils;
import com.norrobex.view.TitleTopView;

import jb.activity.mbook.R;
import jb.activity.mbook.business.setting.skin.SkinManager;
import jb.activity.mbook.ui.TopViewHelper;

public class SearchBookActivity extends BaseActivity {
	public static String updateTimeKey = "updatetime";
	public static String keyName = "key";
	public static String inputDateKey = "inputdate";
	public static String keysDateKey = "keysdate";
	public static String listDateKey = "listdate";
	FrameLayout frameView = null;
	SearchData searchData = null;
	public SearchHelper searchHelper;
	protected Handler handler = new Handler();
	private SharedPreferences prefs = null;
	private SearchResultView resultView = null;
	private String keyWord = "";
	private int searchType = 0;
	private boolean hasSearched = false;

	private SearchBookActivity activity = this;
	private FrameLayout searchIndexView;
	private LinearLayout resultLayout;
	private TitleTopView titleView;

	@Override
	protected final void applySkin() {
		super.applySkin();
		// The top view is looked up here, so this must run after setContentView. onCreate calls it
		// as its last step.
		findViewById(R.id.topview).setBackgroundDrawable(SkinManager.getTopBackground(activity));
	}

	@Override
	public final int getFunId() {
		return 4024;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); // 父 onCreate...
		setContentView(R.layout.mb_search_book_layout);
		TopViewHelper.setup(activity, findViewById(R.id.topview));
		titleView = (TitleTopView) findViewById(R.id.topview);
		titleView.setTitle(getString(R.string.searchbookactivity_1));
		titleView.getBackView().setOnClickListener(
				new BackClickListener(activity));

		// The same preferences object is passed to both SearchData and SearchHelper, so history
		// written by one can be read by the other.
		prefs = getSharedPreferences("search_date_uptime", Context.MODE_PRIVATE);
		searchIndexView = (FrameLayout) findViewById(R.id.search_index);
		resultLayout = (LinearLayout) findViewById(R.id.search_resultly);
		searchData = new SearchData(this, prefs);
		searchHelper = new SearchHelper(prefs, searchData);
		searchHelper.setup(searchData.getKeyData(), null,
				searchData.getListData(), null, null);
		keyWord = getIntent().getStringExtra("search_key_word");
		searchType = getIntent().getIntExtra("search_st", 0);
		// A screen opened with a keyword is marked as already searched. Back then closes the
		// activity instead of showing the index, which the user never saw.
		if (keyWord == null || keyWord.equals("")) {
			hasSearched = false;
			searchHelper.loadIndex();
		} else {
			hasSearched = true;
			// search must run after both the result layout and the index view are found, because
			// it toggles their visibility.
			search(keyWord, searchType);
		}
		initCommon(); // 父  initCommon()
		applySkin(); // My  applySkin()
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ResultCleaner.getInstance().clear();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			// Back is consumed on key-down and handled by goBack. The matching key-up is consumed
			// in onKeyUp, so the base class never reacts to the same press.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		keyWord = intent.getStringExtra("search_key_word");
		searchType = intent.getIntExtra("search_st", 0);
		// hasSearched keeps the value set in onCreate. A new intent with a keyword does not change
		// how Back behaves.
		if (keyWord == null || keyWord.equals("")) {
			searchHelper.loadIndex();
		} else {
			search(keyWord, searchType);
		}
	}

	final void goBack() {
		// Back leaves results for the index only when results are showing and the screen did not
		// open with a keyword. The index is refreshed so the newly saved keyword appears in it.
		if (resultLayout.getVisibility() == View.VISIBLE && hasSearched == false) {
			ActivityUtils.hideSoftInput(this);
			resultLayout.setVisibility(View.GONE);
			searchIndexView.setVisibility(View.VISIBLE);
			searchData.refresh();
			titleView.setTitle(getString(R.string.searchbookactivity_1));
		} else {
			ActivityUtils.hideSoftInput(this);
			finish();
		}
	}

	public final void search(String keyword, int searchType) {
		// Any previous result view is discarded, and a new one is built for each search with the
		// given keyword and type.
		resultLayout.removeAllViews();
		resultView = new SearchResultView(this, searchType);
		resultView.setKeyword(keyword, searchType);
		resultLayout.addView(resultView);
		searchIndexView.setVisibility(View.GONE);
		resultLayout.setVisibility(View.VISIBLE);
		resultView.startSearch();
		titleView.setTitle(getResources().getString(R.string.search_result_title));
		// The keyword is saved to the history with 0 as the second argument. Refreshing afterwards
		// keeps the index current for when the user comes back to it.
		searchData.addKeyword(keyword, 0);
		searchData.refresh();
	}
}
