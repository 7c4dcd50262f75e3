package com.norrobex.monthly;

import android.os.Bundle;

import com.norrobex.BaseActivity;
import com.norrobex.rank.RankPageController;
import com.norrobex.view.TopView;

import jb.activity.mbook.R;

/**
 * 全部包月图书 (funid 4481) 的书单.
 */
public class MonthlyListActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mb_book_list_page);
		TopView topView = (TopView) findViewById(R.id.topview);
		topView.setBaseActivity(this);
		topView.setBacktTitle(R.string.monthly_title);
		RankPageController.attach(this, "?funid=4481").load();
	}
}
