package com.norrobex.category;

import android.os.Bundle;
import android.text.TextUtils;

import com.norrobex.BaseActivity;
import com.norrobex.rank.RankPageController;

import java.util.ArrayList;

import jb.activity.mbook.R;

/**
 * 书城的分类书单 (funid 4516). extra "data": 所属系统库 id (st), 名称, 父库 id (lid), 所属分类 (mid), id.
 */
public class BookCategoryBookListActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArrayList<String> data = getIntent().getStringArrayListExtra("data");
		RankPageController.showPage(this, TextUtils.isEmpty(data.get(1)) ? getString(R.string.category_title) : data.get(1),
				"?funid=4516&st=" + data.get(0) + "&lid=" + data.get(2) + "&mid=" + data.get(3) + "&id=" + data.get(4));
	}
}
