package com.norrobex.limitFree;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrobex.BaseActivity;
import com.norrobex.rank.RankPageController;
import com.norrobex.view.TopView;

import jb.activity.mbook.R;
import jb.activity.mbook.business.image.ImageLoader;

/**
 * 限免列表 (funid 4485): 链接带来的说明 (extra_detail) 和图片 (extra_picsrc) 在上, 限免书单在下.
 */
public class LimitFreeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mb_limit_free);
		TopView topView = (TopView) findViewById(R.id.topview);
		topView.setBaseActivity(this);
		topView.setBacktTitle(R.string.limit_free_title);
		String detail = getIntent().getStringExtra("extra_detail");
		String picsrc = getIntent().getStringExtra("extra_picsrc");
		TextView detailView = (TextView) findViewById(R.id.limit_free_detail);
		detailView.setText(detail);
		detailView.setVisibility(TextUtils.isEmpty(detail) ? View.GONE : View.VISIBLE);
		ImageView picView = (ImageView) findViewById(R.id.limit_free_pic);
		picView.setVisibility(TextUtils.isEmpty(picsrc) ? View.GONE : View.VISIBLE);
		if (!TextUtils.isEmpty(picsrc)) {
			ImageLoader.load(picView, picsrc, R.drawable.bg_banner_default);
		}
		RankPageController.attach(this, "?funid=4485").load();
	}
}
