package com.norrobex.rechargerecord;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norrobex.view.NotRecordView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.user.UserGiftRecordList;
import jb.activity.mbook.bean.user.UserRechargeRecordList;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;
import jb.activity.mbook.ui.GGBaseActivity;
import jb.activity.mbook.ui.widget.GGTopView;

/**
 * 充值赠送记录: 第一页的充值记录, 其后是赠送记录. 没有记录或取不到时显示提示.
 */
public class BookRechargeRecordActivity extends GGBaseActivity {

	protected static final int PAGE_SIZE = 20;

	protected ListView listView;
	protected NotRecordView notRecordView;

	@Override
	public int getLayoutId() {
		return R.layout.mb_record_list;
	}

	@Override
	public void initView() {
		GGTopView topView = (GGTopView) findViewById(R.id.topview);
		topView.setBaseActivity(this);
		topView.setBacktTitle(R.string.account_recharge_send);
		topView.setSearchVisibility(View.GONE);
		topView.setSelcetorVisibility(View.GONE);
		listView = (ListView) findViewById(R.id.lv_record);
		notRecordView = (NotRecordView) findViewById(R.id.not_record);
		UserRequest request = Http.http.createApi(UserRequest.class);
		Observable.zip(request.getChargeRecord(1, PAGE_SIZE, RequestImpl.buildCharge()),
				request.getGiftRecord(1, PAGE_SIZE, RequestImpl.buildGift()),
				new BiFunction<UserRechargeRecordList, UserGiftRecordList, List<String>>() {
					@Override
					public List<String> apply(UserRechargeRecordList charges, UserGiftRecordList gifts) {
						List<String> lines = new ArrayList<String>();
						if (charges.list != null) {
							for (UserRechargeRecordList.Item item : charges.list) {
								lines.add(getString(R.string.record_recharge_item, item.title, item.money, item.coins, item.time));
							}
						}
						if (gifts.list != null) {
							for (UserGiftRecordList.Item item : gifts.list) {
								lines.add(getString(R.string.record_gift_item, item.title, item.coins, item.time));
							}
						}
						return lines;
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<List<String>>() {
					@Override
					public void accept(List<String> lines) throws Exception {
						showRecords(lines, null);
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						showRecords(null, throwable.getMessage());
					}
				});
	}

	protected void showRecords(List<String> lines, String error) {
		if (lines == null || lines.isEmpty()) {
			listView.setVisibility(View.GONE);
			notRecordView.setVisibility(View.VISIBLE);
			if (error != null) {
				notRecordView.setTipsText(error);
			}
			return;
		}
		listView.setAdapter(new ArrayAdapter<String>(this, R.layout.mb_record_item, lines));
	}
}
