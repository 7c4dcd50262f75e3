package com.norrobex.protocol.control.dataControl;

import android.os.Parcel;
import android.os.Parcelable;

import com.norrobex.protocol.control.IControl;
import com.norrobex.protocol.data.FeeInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 章节购买列表 (20008 / 20040). bookId, bookName, p 由请求地址补上 (见 ParserControl.oldProtocalParser).
 */
public class DCFeeList implements IControl, Parcelable {
	private int bookId;
	private String bookName;
	private String p;
	private String pname;
	private String balance;
	private int maxChapters;
	private List<FeeInfo> feeList;
	private ArrayList<DCCouponsPurchase> couponsPurchases;

	public DCFeeList(byte[] json) throws JSONException {
		String str = new String(json);
		try {
			JSONObject jsonObj = new JSONObject(str);
			bookId = DCBase.getInt("bookId", jsonObj);
			bookName = DCBase.getString("bookName", jsonObj);
			p = DCBase.getString("p", jsonObj);
			pname = DCBase.getString("pname", jsonObj);
			balance = DCBase.getString("balance", jsonObj);
			maxChapters = DCBase.getInt("maxChapters", jsonObj);
			JSONArray arr = DCBase.getJSONArray("feeList", jsonObj);
			if (arr != null) {
				feeList = new ArrayList<FeeInfo>();
				for (int i = 0; i < arr.length(); i++) {
					feeList.add(new FeeInfo(arr.getJSONObject(i)));
				}
			}
			arr = DCBase.getJSONArray("couponsPurchases", jsonObj);
			if (arr != null) {
				couponsPurchases = new ArrayList<DCCouponsPurchase>();
				for (int i = 0; i < arr.length(); i++) {
					couponsPurchases.add(new DCCouponsPurchase(arr.getJSONObject(i)));
				}
			}
		} catch (JSONException e) {
			throw new JSONException("!!!!!DCFeeList解释JSON数据异常!!!!!");
		}
	}

	protected DCFeeList(Parcel in) {
		bookId = in.readInt();
		bookName = in.readString();
		p = in.readString();
		pname = in.readString();
		balance = in.readString();
		maxChapters = in.readInt();
		feeList = in.createTypedArrayList(FeeInfo.CREATOR);
		couponsPurchases = in.createTypedArrayList(DCCouponsPurchase.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(bookId);
		dest.writeString(bookName);
		dest.writeString(p);
		dest.writeString(pname);
		dest.writeString(balance);
		dest.writeInt(maxChapters);
		dest.writeTypedList(feeList);
		dest.writeTypedList(couponsPurchases);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<DCFeeList> CREATOR = new Creator<DCFeeList>() {
		@Override
		public DCFeeList createFromParcel(Parcel in) {
			return new DCFeeList(in);
		}

		@Override
		public DCFeeList[] newArray(int size) {
			return new DCFeeList[size];
		}
	};

	@Override
	public int getType() {
		return 20008;
	}

	public int getBookId() {
		return bookId;
	}

	public void setBookId(int bookId) {
		this.bookId = bookId;
	}

	public String getBookName() {
		return bookName;
	}

	public void setBookName(String bookName) {
		this.bookName = bookName;
	}

	public String getP() {
		return p;
	}

	public void setP(String p) {
		this.p = p;
	}

	public String getPname() {
		return pname;
	}

	public String getBalance() {
		return balance;
	}

	public int getMaxChapters() {
		return maxChapters;
	}

	public List<FeeInfo> getFeeList() {
		return feeList;
	}

	public ArrayList<DCCouponsPurchase> getCouponsPurchases() {
		return couponsPurchases;
	}
}
