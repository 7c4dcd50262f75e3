package com.norrobex.recom;

import android.os.Bundle;

import com.norrobex.BaseActivity;
import com.norrobex.rank.RankPageController;
import com.norrobex.view.TopView;

import jb.activity.mbook.R;

/**
 * 推荐书单: 按 extra "funid" 取的书单, 标题为 extra "name".
 */
public class BookRecomActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mb_book_list_page);
		TopView topView = (TopView) findViewById(R.id.topview);
		topView.setBaseActivity(this);
		topView.setBacktTitle(getIntent().getStringExtra("name"));
		RankPageController.attach(this, "?funid=" + getIntent().getIntExtra("funid", 4300)).load();
	}
}
