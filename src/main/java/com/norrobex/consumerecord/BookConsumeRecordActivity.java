package com.norrobex.consumerecord;

import android.view.View;

import com.norrobex.rechargerecord.BookRechargeRecordActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.user.UserConsumeRecordList;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;
import jb.activity.mbook.ui.widget.GGTopView;

/**
 * 消费记录: 第一页的购买记录 (书名, 章节, 花费, 时间), 列表与提示同充值记录页.
 */
public class BookConsumeRecordActivity extends BookRechargeRecordActivity {

	@Override
	public void initView() {
		GGTopView topView = (GGTopView) findViewById(R.id.topview);
		topView.setBaseActivity(this);
		topView.setBacktTitle(R.string.account_consume_record);
		topView.setSearchVisibility(View.GONE);
		topView.setSelcetorVisibility(View.GONE);
		listView = findViewById(R.id.lv_record);
		notRecordView = findViewById(R.id.not_record);
		Http.http.createApi(UserRequest.class).getConsumeRecord(1, PAGE_SIZE, RequestImpl.buildConsume())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<UserConsumeRecordList>() {
					@Override
					public void accept(UserConsumeRecordList records) throws Exception {
						List<String> lines = new ArrayList<String>();
						if (records.list != null) {
							for (UserConsumeRecordList.Item item : records.list) {
								lines.add(getString(R.string.record_consume_item, item.bookname, item.pname, item.count, item.money, item.time));
							}
						}
						showRecords(lines, null);
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						showRecords(null, throwable.getMessage());
					}
				});
	}
}
