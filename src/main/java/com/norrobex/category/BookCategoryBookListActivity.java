package com.norrobex.category;

import android.os.Bundle;
import android.text.TextUtils;

import com.norrobex.BaseActivity;
import com.norrobex.rank.RankPageController;
import com.norrobex.view.TopView;

import java.util.ArrayList;

import jb.activity.mbook.R;

/**
 * 书城的分类书单 (funid 4516). extra "data": 所属系统库 id (st), 名称, 父库 id (lid), 所属分类 (mid), id.
 */
public class BookCategoryBookListActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mb_book_list_page);
		ArrayList<String> data = getIntent().getStringArrayListExtra("data");
		TopView topView = (TopView) findViewById(R.id.topview);
		topView.setBaseActivity(this);
		if (TextUtils.isEmpty(data.get(1))) {
			topView.setBacktTitle(R.string.category_title);
		} else {
			topView.setBacktTitle(data.get(1));
		}
		RankPageController.attach(this, "?funid=4516&st=" + data.get(0) + "&lid=" + data.get(2) + "&mid=" + data.get(3)
				+ "&id=" + data.get(4)).load();
	}
}
