package jb.activity.mbook.business.bookcoupons;

import android.view.View;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import com.norrobex.view.NotRecordView;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.RechargeCouponBean;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;
import jb.activity.mbook.ui.GGBaseActivity;
import jb.activity.mbook.ui.widget.GGTopView;

/**
 * 优惠券: 用户的充值券张数和服务器的提示 (getRechargeCouponBean); 没有券或取不到时显示提示.
 */
public class BookCouponsRecordActivity extends GGBaseActivity {

    private TextView couponCountView;
    private TextView couponTipView;
    private NotRecordView notRecordView;

    @Override
    public int getLayoutId() {
        return R.layout.mvp_activity_coupons;
    }

    @Override
    public void initView() {
        GGTopView topView = (GGTopView) findViewById(R.id.topview);
        topView.setBaseActivity(this);
        topView.setBacktTitle(R.string.account_coupon);
        topView.setSearchVisibility(View.GONE);
        topView.setSelcetorVisibility(View.GONE);
        couponCountView = (TextView) findViewById(R.id.tv_coupon_count);
        couponTipView = (TextView) findViewById(R.id.tv_coupon_tip);
        notRecordView = (NotRecordView) findViewById(R.id.not_record);
        Http.http.createApi(UserRequest.class).getRechargeCouponBean(RequestImpl.buildRechargeCoupon())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RechargeCouponBean>() {
                    @Override
                    public void accept(RechargeCouponBean bean) throws Exception {
                        if (bean.getCount() == null || "0".equals(bean.getCount())) {
                            notRecordView.setVisibility(View.VISIBLE);
                            return;
                        }
                        couponCountView.setText(getString(R.string.coupon_count, bean.getCount()));
                        couponTipView.setText(bean.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        notRecordView.setTipsText(throwable.getMessage());
                        notRecordView.setVisibility(View.VISIBLE);
                    }
                });
    }
}
