/*
 * Describes one startup display image with a date window, a link and a display limit. The
 * constructor parses the start and end strings into Calendars using TIMEFORMAT.
 * getStartDisplayItemByTime then checks the date window, a daily time-of-day window and the
 * remaining show count. On success it increments a per-id counter kept in ActivityTracker under
 * SP_NAME_TAG plus the id, and checkShowtime reads that same counter, so each successful call uses
 * up one display.
 */
package com.norrobex.protocol.data;

import com.norrobex.AppConfig;
import com.norrobex.tracker.ActivityTracker;
import com.norrobex.protocol.control.dataControl.DCBase;
import com.norrobex.util.ActivityUtils;

import java.util.Calendar;

import jb.activity.mbook.utils.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class StartDisplayItem {
	private int id = 0;
	private String startStr;									// 开始时间
	private String endStr;										// 结束时间
	private Calendar startDate;									// 开始日期
	private Calendar endDate;									// 结束日期
	private String imgsrc;										// 图片连接
	private String href;										// 点击进入的连接
	private int showcount;										// 显示次数
	
	public StartDisplayItem(JSONObject json) {
		if (json == null) {
			return;
		}
		try {
			id = DCBase.getInt("id", json);
			startStr = DCBase.getString("starttime", json);
			endStr = DCBase.getString("endtime", json);
			imgsrc = DCBase.getString("imgsrc", json);
			href = DCBase.getString("url", json);
			showcount = DCBase.getInt("showcount", json);
			Format4Date();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void Format4Date(){
		// Dates are parsed only when both strings are non-empty; otherwise startDate and endDate
		// stay null and the item is never returned.
		if (startStr != null && endStr != null) {
			if (startStr.length() > 0 && endStr.length() > 0) {
				startDate = ActivityUtils.parseCalendar(this.startStr, TIMEFORMAT);
				endDate = ActivityUtils.parseCalendar(endStr, TIMEFORMAT);
			}
		}
	}
	
	/**************第一点：描述时间格式****策略:yyyy-MM-dd HH:mm:ss*********************/
	
	public static final String TIMEFORMAT = "yyyy-MM-dd HH:mm:ss";
	
	/**
	 * The key prefix includes AppConfig.VERSION, so a different value of it starts every counter
	 * again from zero.
	 */
	public static final String SP_NAME_TAG = "startDisplayTime_"+AppConfig.VERSION+"_";
	
	/**
	 * 第二点：判断时间是否在显示的区间
	 * @param currentDate
	 * @return
	 */
	public StartDisplayItem getStartDisplayItemByTime(Calendar currentDate){
		LogUtil.debug("startImgFace here 1 getStartDisplayItemByTime");
		if (currentDate != null && startDate != null && endDate != null) {			// 绝对不能为空
			// after and before are strict, so a current time exactly equal to the start or end
			// fails this check.
			if (currentDate.after(startDate) && currentDate.before(endDate)){		// 必须在开始时间和结束时间之间
				int cyyyy = currentDate.get(Calendar.HOUR_OF_DAY);
				int cMM = currentDate.get(Calendar.MINUTE);
				int cdd = currentDate.get(Calendar.SECOND);
				
				int syyyy = startDate.get(Calendar.HOUR_OF_DAY);
				int sMM = startDate.get(Calendar.MINUTE);
				int sdd = startDate.get(Calendar.SECOND);
				
				int eyyyy = endDate.get(Calendar.HOUR_OF_DAY);
				int eMM = endDate.get(Calendar.MINUTE);
				int edd = endDate.get(Calendar.SECOND);
				
				// Hour, minute and second are joined as two-digit groups and read as a number, so
				// times of day compare numerically. Example: 09:05:07 gives "090507", that is
				// 90507, which lies between 08:00:00 (80000) and 18:30:00 (183000).
				String cst = ""+(cyyyy<10?("0"+cyyyy):cyyyy)+""+(cMM<10?("0"+cMM):cMM)+""+(cdd<10?("0"+cdd):cdd);
				String sst = ""+(syyyy<10?("0"+syyyy):syyyy)+""+(sMM<10?("0"+sMM):sMM)+""+(sdd<10?("0"+sdd):sdd);
				String est = ""+(eyyyy<10?("0"+eyyyy):eyyyy)+""+(eMM<10?("0"+eMM):eMM)+""+(edd<10?("0"+edd):edd);
				
				LogUtil.debug("currentDate:"+currentDate);
				LogUtil.debug("startDate:"+startDate);
				LogUtil.debug("endDate:"+endDate);
				
				LogUtil.debug("cst:"+cst);
				LogUtil.debug("sst:"+sst);
				LogUtil.debug("est:"+est);
				
				long cl = Long.parseLong(cst);
				long sl = Long.parseLong(sst);
				long el = Long.parseLong(est);
				LogUtil.debug("startImgFace here 2 getStartDisplayItemByTime");
				LogUtil.debug("startImgFace here 21 cl>=sl:"+(cl>=sl));
				LogUtil.debug("startImgFace here 22 cl<=el:"+(cl<=el));
				LogUtil.debug("startImgFace here 23 checkShowtime:"+checkShowtime());
				// The item must fall inside both the overall date range and the daily start-to-end
				// time of day.
				if (cl >= sl && cl <= el && checkShowtime()) {
					
					LogUtil.debug("startImgFace here 3 getStartDisplayItemByTime");
					// The count is raised before the item is returned, so each non-null result
					// counts as one display.
					int scount = ActivityTracker.getInstance().getInt(SP_NAME_TAG+id, 0); 
					scount++;
					ActivityTracker.getInstance().putInt(SP_NAME_TAG+id, scount);
					return this;							// 有时间有次数，可以显示
				}
			}
		}
		
		return null;											// 不符合显示的条件，不可以显示
	}
	
	/**
	 * 第三点：判断显示次数
	 * @return
	 */
	public boolean checkShowtime(){
		// No limit applies when href is null or empty, or when showcount is 0 or less; the item
		// then always passes.
		if (href != null) {
			if (href.length() > 0 && showcount > 0) {
				int scount = ActivityTracker.getInstance().getInt(SP_NAME_TAG+id, 0);
				if (scount >= showcount) {
					return false;	// 次数用完，不可以显示了
				}
			}
		}
		return true;
	}
	
	public int getShowcount() {
		return showcount;
	}

	public String getImgsrc() {
		return imgsrc;
	}

	public String getHref() {
		return href;
	}
	public int getId() {
		return id;
	}
}
