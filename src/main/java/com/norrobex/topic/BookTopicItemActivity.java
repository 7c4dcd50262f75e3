package com.norrobex.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.norrobex.BaseActivity;
import com.norrobex.rank.RankPageController;
import com.norrobex.util.UrlParams;

import jb.activity.mbook.R;

/**
 * 话题详情 (funid 4006): 按话题链接取的书单, 标题为链接的 name.
 */
public class BookTopicItemActivity extends BaseActivity {
	private static final String EXTRA_URL = "url";

	public static void start(Activity activity, String url) {
		Intent intent = new Intent(activity, BookTopicItemActivity.class);
		intent.putExtra(EXTRA_URL, url);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String url = getIntent().getStringExtra(EXTRA_URL);
		String name = UrlParams.getDecodedParam(url, "name");
		RankPageController.showPage(this, TextUtils.isEmpty(name) ? getString(R.string.topic_title) : name, url);
	}
}
