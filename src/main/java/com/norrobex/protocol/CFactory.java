/*
 * Turns a numeric control type code and its payload into a concrete IControl, and each constructor
 * parses its own payload. One overload takes a byte array and builds the 200xx data controls. The
 * other takes an open DataInputStream and builds the three 300xx page and toast controls. Missing
 * input yields null, while an unrecognised code throws a plain Exception, so callers must handle
 * both outcomes.
 */
package com.norrobex.protocol;

import com.norrobex.protocol.control.IControl;
import com.norrobex.protocol.control.dataControl.DCAccountSelectList;
import com.norrobex.protocol.control.dataControl.DCActionResult;
import com.norrobex.protocol.control.dataControl.DCApplicationRecommend;
import com.norrobex.protocol.control.dataControl.DCBookBagList;
import com.norrobex.protocol.control.dataControl.DCBookContent;
import com.norrobex.protocol.control.dataControl.DCBookList;
import com.norrobex.protocol.control.dataControl.DCBookSummary;
import com.norrobex.protocol.control.dataControl.DCChapter;
import com.norrobex.protocol.control.dataControl.DCCommentList;
import com.norrobex.protocol.control.dataControl.DCCommentListNew;
import com.norrobex.protocol.control.dataControl.DCDirList;
import com.norrobex.protocol.control.dataControl.DCFeeList;
import com.norrobex.protocol.control.dataControl.DCGetGuliFreeAuthData;
import com.norrobex.protocol.control.dataControl.DCLevelGuide;
import com.norrobex.protocol.control.dataControl.DCMessageList;
import com.norrobex.protocol.control.dataControl.DCMonthlyDetail;
import com.norrobex.protocol.control.dataControl.DCMonthlyList;
import com.norrobex.protocol.control.dataControl.DCNewestList;
import com.norrobex.protocol.control.dataControl.DCOrderNumber;
import com.norrobex.protocol.control.dataControl.DCPersonalMonthlyList;
import com.norrobex.protocol.control.dataControl.DCRecList;
import com.norrobex.protocol.control.dataControl.DCRecListAndBookList;
import com.norrobex.protocol.control.dataControl.DCRecordList;
import com.norrobex.protocol.control.dataControl.DCSignHistoryList;
import com.norrobex.protocol.control.dataControl.DCStartDisplayAtTimeList;
import com.norrobex.protocol.control.dataControl.DCTopicList;
import com.norrobex.protocol.control.dataControl.DCTypeFaceList;
import com.norrobex.protocol.control.dataControl.DCTypeList;
import com.norrobex.protocol.control.dataControl.DCUserAvatar;
import com.norrobex.protocol.control.dataControl.DCUserInfo;
import com.norrobex.protocol.control.dataControl.DCUserLevelScore;
import com.norrobex.protocol.control.otherControl.OCCommonPage;
import com.norrobex.protocol.control.otherControl.OCPopupPage;
import com.norrobex.protocol.control.otherControl.OCToast;

import java.io.DataInputStream;

public class CFactory {
	/**
	 * The null or zero-length check runs before the switch, so an unknown type code with empty
	 * data returns null instead of throwing. Exceptions raised by a constructor while parsing its
	 * bytes pass straight through to the caller.
	 */
	public static IControl factory(int type, byte[] data) throws Exception {
		if(data == null || data.length == 0) {
			return null;
		}
		IControl control = null;
		switch(type) {
			case 20001:
				control = new DCTypeList(data);
				break;
			case 20002:
				control = new DCBookList(data);
				break;
			case 20003:
				control = new DCCommentList(data);
				break;
			case 20004:
				control = new DCDirList(data);
				break;
			case 20005:
				control = new DCTopicList(data);
				break;
			case 20006:
				control = new DCBookSummary(data);
				break;
			case 20007:
				control = new DCBookContent(data);
				break;
			// 20040 has no body of its own and falls through to the 20008 branch, so both codes
			// build the same fee-list control. Adding a break under 20040 would make that code
			// build nothing.
			case 20040:
			case 20008:
				control = new DCFeeList(data);
				break;
			case 20009:
				control = new DCRecList(data);
				break;
			case 20010:
				control = new DCUserInfo(data);
				break;
			case 20011:
				control = new DCRecordList(data);
				break;
			case 20012:
				control = new DCOrderNumber(data);
				break;
			case 20013:
				control = new DCGetGuliFreeAuthData(data);
				break;				
			case 20015:
				control = new DCApplicationRecommend(data);
				break;
			case 20017:
				control = new DCBookBagList(data);
				break;
			case 20018:
				control = new DCMessageList(data);
				break;
			case 20019:
				control = new DCNewestList(data);
				break;
			case 20020:
				control = new DCAccountSelectList(data);
				break;
			case 20021:
				control = new DCMonthlyList(data);
				break;
			case 20022:
				control = new DCPersonalMonthlyList(data);
				break;
			case 20023:
				control = new DCMonthlyDetail(data);
				break;
			case 20024:
				control = new DCUserAvatar(data);
				break;
			case 20025:
				// 专用于操作性结果反馈信息的数据包控件
				control = new DCActionResult(data);
				break;
			case 20028:
				control = new DCStartDisplayAtTimeList(data);
				break;
			case 20029:
				control = new DCTypeFaceList(data);
				break;
			case 20033:
				control = new DCChapter(data);
				break;
			case 20034:
				control = new DCUserLevelScore(data);
				break;
			case 20035:
				control = new DCLevelGuide(data);
				break;
			case 20036:
				control = new DCSignHistoryList(data);
				break;
			case 20037:
				control = new DCRecListAndBookList(data);
				break;
			case 20038:
				control = new DCCommentListNew(data);
				break;
			// Codes missing from the list above reach this branch, including the gaps 20014,
			// 20016, 20026, 20027, 20030 to 20032 and 20039.
			default:
				throw new Exception("!!!!!未知控件类型!!!!!");
		}
		return control;
	}
	
	/**
	 * @param type 控件类型
	 * @param input 控件数据流
	 */
	public static IControl factory(int type, DataInputStream input) throws Exception {
		// Only a null stream is rejected here. An open but exhausted stream goes to the
		// constructor unchecked, and reading from it is left to that constructor.
		if(input == null) {
			return null;
		}
		IControl control = null;
		switch(type) {
			case 30001:
				control = new OCToast(input);
				break;
			case 30002:
				control = new OCPopupPage(input);
				break;
			case 30003:
				control = new OCCommonPage(input);
				break;
			// Only 30001 to 30003 are accepted on this path. A 200xx data code passed with a
			// stream throws here, because those codes are handled only by the byte-array overload.
			default:
				throw new Exception("!!!!!未知控件类型!!!!!");
		}
		return control;
	}
}
