/*
 * Extends the button with a countdown. After the superclass reads the button fields, it parses the
 * server time and the target time with the yyyy-MM-dd HH:mm:ss pattern and stores their difference
 * in remain.
 */
package com.norrobex.protocol.control.baseControl;

import com.norrobex.protocol.control.dataControl.DCBase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
* <p>Title: BCCountdown</p>
* <p>Description: 倒计时</p>
 */
public class BCCountdown extends BCButton {
	/**
	 * 服务器时间
	 */
	private String serverTime;
	/**
	 * 倒计时时间
	 */
	private String countDownTime;
	/**
	 * 剩余时间(毫秒)
	 */
	public long remain = 0;
	/**
	 * 构造方法
	 * @param countdownObject
	 * @throws JSONException
	 */
	public BCCountdown(JSONObject countdownObject) throws JSONException{
		super(countdownObject);
		if (countdownObject == null)
			return;
		try{
			isbold = DCBase.getInt("isbold", countdownObject);
			color = DCBase.getInt("color", countdownObject);
			serverTime = DCBase.getString("servertime", countdownObject);
			countDownTime = DCBase.getString("countdowntime", countdownObject);
			// Both strings must be non-empty; otherwise remain keeps 0 and the label becomes the
			// zero text.
			if (serverTime != null && serverTime.length() > 0 && countDownTime != null && countDownTime.length() > 0) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				try {
					Date srtDate = sdf.parse(serverTime);
					Date cdtDate = sdf.parse(countDownTime);
					long srt = srtDate.getTime();
					long cdt = cdtDate.getTime();
					// This is the number of milliseconds from server time to countdown time: a
					// target one hour later gives 3,600,000, and an earlier target gives a
					// negative value.
					remain = cdt - srt;
					// The label read by the superclass is replaced here and in both other
					// branches.
					value = "99天99时99分99秒";
				} catch (ParseException e) {
					e.printStackTrace();
					remain = 0;
					value = "00天00时00分00秒";
				}
			} else {
				value = "00天00时00分00秒";
			}
		}catch(JSONException e){
			throw new JSONException("!!!!!BCButton解释异常!!!!!");
		}
	}
	@Override
	public int getType() {
		return 10007;
	}
	/**
	 * 获取服务器时间
	 * @return
	 */
	public String getServerTime() {
		return serverTime;
	}
	/**
	 * 获取倒计时的时间
	 * @return
	 */
	public String getCountDownTime() {
		return countDownTime;
	}
}
