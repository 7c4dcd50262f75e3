package com.norrobex.recom;

import android.os.Bundle;

import com.norrobex.BaseActivity;
import com.norrobex.rank.RankPageController;

/**
 * 推荐书单: 按 extra "funid" 取的书单, 标题为 extra "name".
 */
public class BookRecomActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RankPageController.showPage(this, getIntent().getStringExtra("name"),
				"?funid=" + getIntent().getIntExtra("funid", 4300));
	}
}
