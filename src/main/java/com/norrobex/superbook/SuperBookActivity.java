package com.norrobex.superbook;

import android.os.Bundle;

import com.norrobex.BaseActivity;
import com.norrobex.rank.RankPageController;

import jb.activity.mbook.R;

/**
 * 超值特价 (funid 4454) 的书单.
 */
public class SuperBookActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RankPageController.showPage(this, getString(R.string.super_book_title), "?funid=4454");
	}
}
