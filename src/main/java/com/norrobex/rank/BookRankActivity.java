package com.norrobex.rank;

import android.os.Bundle;

import com.norrobex.BaseActivity;
import com.norrobex.view.TopView;

import jb.activity.mbook.R;
import jb.activity.mbook.business.main.fragment.RankingFragment;

/**
 * 排行榜: 标题栏下是 RankingFragment (每个排行标签一页书单).
 */
public class BookRankActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mb_rank_activity);
		TopView topView = (TopView) findViewById(R.id.topview);
		topView.setBaseActivity(this);
		topView.setBacktTitle(R.string.rank_title);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.rank_content, new RankingFragment()).commit();
		}
	}
}
