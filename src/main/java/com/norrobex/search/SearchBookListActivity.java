/*
 * A screen listing the search results for one book name taken from the intent. The list gets a
 * spacer header and a bottom loading footer, and a ListDataLoader then fills the adapter. It
 * switches between the loading, network-failure, no-record and list views that are bound to it.
 * The intent's function id and book id feed this screen's statistics.
 */
package com.norrobex.search;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norrobex.BaseActivity;
import com.norrobex.stat.StatManager;
import com.norrobex.util.DimenUtil;
import com.norrobex.view.ListViewBottom;
import com.norrobex.view.ListViewExt;
import com.norrobex.view.LoadingView;
import com.norrobex.view.NetFailShowView;
import com.norrobex.view.NotRecordView;
import com.norrobex.view.TitleTopView;

import jb.activity.mbook.R;
import jb.activity.mbook.business.setting.skin.SkinManager;
import jb.activity.mbook.ui.TopViewHelper;

public class SearchBookListActivity extends BaseActivity implements View.OnClickListener{
    private SearchBookListActivity self = this;
	private int funId;
	private int bookId = -1;
	private int searchType = 3;
	private String bookName = "";
	private ListDataLoader dataLoader;
	private TitleTopView titleView;
    @Override
    protected final void applySkin() {
        super.applySkin();
        findViewById(R.id.topview).setBackgroundDrawable(SkinManager.getTopBackground(self));
    }
    @Override
    public final int getFunId() {
		return funId;
	}
	@Override
	public final String getStatParam() {
		// The stat parameter is built from the intent's book id, which is -1 when the intent does
		// not supply one.
		return StatManager.getBookParam(bookId);
	}
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mb_search_list_result);
        TopViewHelper.setup(self, findViewById(R.id.topview));
		// Missing extras fall back to a function id of 4516 and a search type of 3.
		funId = getIntent().getIntExtra("funid", 4516);
		bookId = getIntent().getIntExtra("id", -1);
		searchType = getIntent().getIntExtra("st", 3);
		bookName = getIntent().getStringExtra("bookname");
		titleView = (TitleTopView)findViewById(R.id.topview);
		titleView.setTitle("");
		titleView.getBackView().setOnClickListener(this);		
		TextView emptyView = new TextView(this);
		// The blank header TextView acts only as top spacing. Its height comes from a text size
		// converted from a dimension in pixels to sp.
		emptyView.setTextSize(DimenUtil.pxToSp(this, getResources().getDimension(R.dimen.search_result_item_paing)));
		ListViewExt listView = (ListViewExt) findViewById(R.id.listview);
		listView.setCacheColorHint(0);
		listView.setBackgroundResource(R.color.fragment_bg_color);
		listView.setDividerHeight(0);
		listView.addHeaderView(emptyView);
		listView.setVerticalScrollBarEnabled(false);	
		
		titleView.setTitle(getString(R.string.searchbookactivity_2)+bookName+getString(R.string.searchbookactivity_3));
		
		NetFailShowView netView = (NetFailShowView) findViewById(R.id.netFailView);
		LoadingView loadingView = (LoadingView) findViewById(R.id.loading);
		NotRecordView notRecordView = (NotRecordView) findViewById(R.id.notRecordView);
		SearchBookListAdapter adapter = new SearchBookListAdapter(this);
		ListViewBottom bottomView = new ListViewBottom(this);//生成底部
		// The footer and header are added before setAdapter, so the list wraps the adapter with
		// both.
		listView.addFooterView(bottomView); //添加底部
		listView.setAdapter(adapter);
		//添加滚动时底部显示功能
		BottomLoadListener bottomLoadListener = new BottomLoadListener(this,bottomView);
		listView.setBottomListener(bottomLoadListener);
		//创建数据加载类
		dataLoader = new ListDataLoader(adapter,null,bookName,searchType);
		//设置数据加载类的部分参数
		dataLoader.bindViews(loadingView, bottomView, netView, notRecordView, listView);
		//开始加载数据
		dataLoader.startLoad();
		// Skinning runs last, after setContentView has created the top view it restyles.
		applySkin();
	}
	@Override
	public void onClick(View v) {
		// Only the title bar's back area is registered with this listener, and tapping it closes
		// the screen.
		if (v == titleView.getBackView()) {
			finish();
		}
	}
}
