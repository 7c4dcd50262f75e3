package com.norrobex.protocol.control.dataControl;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买时可用的优惠券: type 为 "PAR" (面值, balance) 或 "DISCOUNT" (折扣, discount 如 80 即八折)
 */
public class DCCouponsPurchase implements Parcelable {
	private String type;
	private int balance;
	private int discount;
	private boolean able = true;

	public DCCouponsPurchase(JSONObject jsonObject) throws JSONException {
		type = DCBase.getString("type", jsonObject);
		balance = DCBase.getInt("balance", jsonObject);
		discount = DCBase.getInt("discount", jsonObject);
	}

	protected DCCouponsPurchase(Parcel in) {
		type = in.readString();
		balance = in.readInt();
		discount = in.readInt();
		able = in.readInt() == 1;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(type);
		dest.writeInt(balance);
		dest.writeInt(discount);
		dest.writeInt(able ? 1 : 0);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<DCCouponsPurchase> CREATOR = new Creator<DCCouponsPurchase>() {
		@Override
		public DCCouponsPurchase createFromParcel(Parcel in) {
			return new DCCouponsPurchase(in);
		}

		@Override
		public DCCouponsPurchase[] newArray(int size) {
			return new DCCouponsPurchase[size];
		}
	};

	public String getType() {
		return type;
	}

	public int getBalance() {
		return balance;
	}

	public int getDiscount() {
		return discount;
	}

	public boolean isAble() {
		return able;
	}

	public void setAble(boolean able) {
		this.able = able;
	}
}
