package jb.activity.mbook.ui.pay;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrobex.protocol.control.dataControl.DCCouponsPurchase;
import com.norrobex.protocol.control.dataControl.DCFeeList;
import com.norrobex.protocol.data.FeeInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.R;

/**
 * The purchase options of a fee list (one chapter, the next ten ...), one selected. The selected
 * option is handed to the Listener with the chosen coupon applied: a face-value coupon (PAR) pays
 * the whole price, a DISCOUNT coupon takes discount percent of it. confirm sends the option's
 * purchase address with the auto-buy flag and the coupon.
 */
public class PaymentAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    public interface Listener {
        /** An option was selected; a price of itemType -1 is still to be asked of the server. */
        void onFeeSelected(FeeInfo feeInfo);

        /** The price of the selected option changed (a coupon was taken or dropped). */
        void onFeeUpdated(FeeInfo feeInfo);

        void onConfirm(String url, String[] paraIds, String[] paraValues);

        void showToast(String toastMsg);
    }

    private final Context context;
    private final Listener listener;
    private final List<FeeInfo> fees = new ArrayList<FeeInfo>();
    private int selected = -1;
    private int autoRenew = 1;
    private DCCouponsPurchase coupon;

    public PaymentAdapter(Context context, Listener listener, DCFeeList feeList) {
        this.context = context;
        this.listener = listener;
        if (feeList.getFeeList() != null) {
            fees.addAll(feeList.getFeeList());
        }
    }

    public void setAutoRenew(int autoRenew) {
        this.autoRenew = autoRenew;
    }

    /** Takes the server's price for the selected option and returns it as shown. */
    public FeeInfo updateFee(FeeInfo fee) {
        if (selected < 0 || selected >= fees.size()) {
            return fee;
        }
        fees.set(selected, fee);
        notifyDataSetChanged();
        return withCoupon(fee);
    }

    /** Takes (isChecked) or drops the coupon; notify says whether the listener hears the new price. */
    public void applyCoupon(boolean isChecked, boolean notify, DCCouponsPurchase coupon) {
        this.coupon = isChecked ? coupon : null;
        if (notify && selected >= 0 && selected < fees.size()) {
            listener.onFeeUpdated(withCoupon(fees.get(selected)));
        }
    }

    public void confirm() {
        if (selected < 0 || selected >= fees.size() || TextUtils.isEmpty(fees.get(selected).getHref())) {
            return;
        }
        String[] ids = coupon == null ? new String[]{"autobuy"} : new String[]{"autobuy", "coupontype"};
        String[] values = coupon == null ? new String[]{String.valueOf(autoRenew)}
                : new String[]{String.valueOf(autoRenew), coupon.getType()};
        listener.onConfirm(fees.get(selected).getHref(), ids, values);
    }

    /** The option with the coupon's price, the full price kept as ollMoney. */
    private FeeInfo withCoupon(FeeInfo fee) {
        if (coupon == null) {
            return fee;
        }
        float money = fee.getMoney();
        if ("PAR".equals(coupon.getType())) {
            money = 0;
        } else if ("DISCOUNT".equals(coupon.getType())) {
            money = money * coupon.getDiscount() / 100f;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("itemType", fee.getItemType());
            json.put("buycount", fee.getBuycount());
            json.put("money", money);
            json.put("ollMoney", Math.max(fee.getOllMoney(), fee.getMoney()));
            json.put("title", fee.getTitle());
            json.put("href", fee.getHref());
            return new FeeInfo(json);
        } catch (JSONException e) {
            return fee;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 0 || position >= fees.size()) {
            return;
        }
        selected = position;
        notifyDataSetChanged();
        listener.onFeeSelected(fees.get(position));
    }

    @Override
    public int getCount() {
        return fees.size();
    }

    @Override
    public Object getItem(int position) {
        return fees.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fee_layout, parent, false);
        }
        FeeInfo fee = fees.get(position);
        ((TextView) convertView.findViewById(R.id.tv_fee_title)).setText(fee.getTitle());
        TextView money = (TextView) convertView.findViewById(R.id.tv_fee_money);
        float m = fee.getMoney();
        money.setText(fee.getItemType() == -1 ? ""
                : (m % 1 > 0 ? String.valueOf(m) : String.valueOf((int) m)) + context.getString(R.string.guli));
        convertView.setBackgroundResource(position == selected ? R.color.fee_item_selected : R.color.fee_item_normal);
        return convertView;
    }
}
