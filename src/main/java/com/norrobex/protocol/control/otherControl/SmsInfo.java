/*
 * Wraps an SMS send result string and marks it successful when "200" appears anywhere in it.
 * getMsg extracts a message from that string.
 */
package com.norrobex.protocol.control.otherControl;

import com.norrobex.protocol.control.IControl;
import com.norrobex.util.StringUtil;

/**
 * 短信发送结果信息
 */

public class SmsInfo implements IControl{

	private String resultString;
	public Boolean isSucceed;
	public SmsInfo(String statuscode){
		resultString = statuscode;
		isSucceed = statuscode.indexOf("200") != -1 ? true : false;
	}
	public String getResultString() {
		return resultString;
	}
	public void setResultString(String resultString) {
		this.resultString = resultString;
	}
	
	public String getMsg() {
		String msg = "";
		// Takes the text after the last colon, drops the final character, and replaces quotes with
		// spaces; for example, {"msg":"ok"} becomes " ok " before the final conversion.
		int index = resultString.lastIndexOf(':');
		if (index != -1) {
			msg = resultString.substring(index + 1, resultString.length() - 1);
			msg = msg.replace('"', ' ');
		}
		return StringUtil.charsToString(msg.toCharArray(), 0, msg.length());
	}
	public int getType() {
		return 80002;
	}

}
