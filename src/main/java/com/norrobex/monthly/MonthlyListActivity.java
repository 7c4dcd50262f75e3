package com.norrobex.monthly;

import android.os.Bundle;

import com.norrobex.BaseActivity;
import com.norrobex.rank.RankPageController;

import jb.activity.mbook.R;

/**
 * 全部包月图书 (funid 4481) 的书单.
 */
public class MonthlyListActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RankPageController.showPage(this, getString(R.string.monthly_title), "?funid=4481");
	}
}
