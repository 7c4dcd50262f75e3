package com.norrobex.protocol.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.norrobex.protocol.control.dataControl.DCBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <dd>说明：一个购买选项. itemType -1 为按章数购买 (价格按 buycount 向服务器询价), money 为应付, ollMoney 为原价, href 为购买地址
 */
public class FeeInfo implements DataInfo, Parcelable {
	private int itemType;
	private int buycount;
	private float money;
	private float ollMoney;
	private String title;
	private String href;

	public FeeInfo(JSONObject jsonObject) {
		if (jsonObject == null) {
			return;
		}
		try {
			itemType = DCBase.getInt("itemType", jsonObject);
			buycount = DCBase.getInt("buycount", jsonObject);
			money = DCBase.getFloat("money", jsonObject);
			ollMoney = DCBase.getFloat("ollMoney", jsonObject);
			title = DCBase.getString("title", jsonObject);
			href = DCBase.getString("href", jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	protected FeeInfo(Parcel in) {
		itemType = in.readInt();
		buycount = in.readInt();
		money = in.readFloat();
		ollMoney = in.readFloat();
		title = in.readString();
		href = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(itemType);
		dest.writeInt(buycount);
		dest.writeFloat(money);
		dest.writeFloat(ollMoney);
		dest.writeString(title);
		dest.writeString(href);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<FeeInfo> CREATOR = new Creator<FeeInfo>() {
		@Override
		public FeeInfo createFromParcel(Parcel in) {
			return new FeeInfo(in);
		}

		@Override
		public FeeInfo[] newArray(int size) {
			return new FeeInfo[size];
		}
	};

	public int getItemType() {
		return itemType;
	}

	public int getBuycount() {
		return buycount;
	}

	public float getMoney() {
		return money;
	}

	public float getOllMoney() {
		return ollMoney;
	}

	public String getTitle() {
		return title;
	}

	public String getHref() {
		return href;
	}
}
