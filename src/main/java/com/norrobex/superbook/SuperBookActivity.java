package com.norrobex.superbook;

import android.os.Bundle;

import com.norrobex.BaseActivity;
import com.norrobex.rank.RankPageController;
import com.norrobex.view.TopView;

import jb.activity.mbook.R;

/**
 * 超值特价 (funid 4454) 的书单.
 */
public class SuperBookActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mb_book_list_page);
		TopView topView = (TopView) findViewById(R.id.topview);
		topView.setBaseActivity(this);
		topView.setBacktTitle(R.string.super_book_title);
		RankPageController.attach(this, "?funid=4454").load();
	}
}
