/*
 * Parses a sign-in response from raw bytes into fields that the getters read. The constructor
 * reads the scalar values first, then the optional recommended book and popup list, then fills the
 * signed and resignable day lists. Only after those lists are filled does it call builtMap, which
 * merges them with currentday into a map from day to status. Any failure during parsing, including
 * one inside BookInfo or PopupWindowInfo, surfaces as a JSONException, so a caller never receives
 * a half-built object. getMonth works out the month from the date string each time it is called.
 */
package com.norrobex.protocol.control.dataControl;

import android.text.TextUtils;

import com.norrobex.protocol.data.BookInfo;
import com.norrobex.util.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jb.activity.mbook.business.push.PopupWindowInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到数据
 *
 */
public class DCSignData extends DCBase{

	/**
	 * These status codes are the values stored in sigTypeMap; builtMap uses SIGNING, SIGNED and
	 * RESIGNABLE, and never puts DEFAULT into the map.
	 */
	public static int SIGNTYPE_DEFAULT = 0;
	public static int SIGNTYPE_SIGNED = 1;
	public static int SIGNTYPE_RESIGNABLE = 2;
	public static int SIGNTYPE_SIGNING = 3;
	
	public static int BACK_STATE_SUCCESS = 1;
	public static int BACK_STATE_FAILURE = 0;
	public static int BACK_STATE_UNLOGIN = 2;
	
	public static String FORMAT ="yyyy-MM-dd";
	public static SimpleDateFormat formatter = new SimpleDateFormat(FORMAT);
	
	private boolean show = false;//是否显示"签到"
	
	private String dateStr = "";
	private int currentday = 0;
	private int times = 0;
	
	/**
	 * Day numbers in these lists become keys of sigTypeMap; both start empty, so builtMap still
	 * works when the response leaves out these keys.
	 */
	private ArrayList<Integer> signed = new ArrayList<Integer>();
	private ArrayList<Integer> resignable = new ArrayList<Integer>();

	/**返回的补签日*/
	private int backday = 0;
	/**返回的补签状态*/
	private int backstate = 0;
	/**持续签到天数*/
	private int continueday = 0;
	/**总共签到天数*/
	private int total = 0;
	
	/**签到或者补签获取的奖励*/
	private String reward = "";
	/**签到或者补签后的tip*/
	private String reSignTip = "";
	
	private String bannerUrl = "";
	private String bannerLocal = "";
	
	
	/** 签到状态信息 */
	private Map< Integer , Integer >  sigTypeMap ;
	
	private String tips = "";
	/** 是否绑定手机    1：绑定   0：尚未绑定*/
	private int bindphone;
    /**是否有赠送金额解锁的书     1:有    0:没有*/
    private int torecharge = 0;
    /**赠送金额解锁的书信息*/
    private BookInfo recBook = null;
    /** 签到完成后显示的弹窗数据*/
    private List<PopupWindowInfo> popInfos = null;

	/**
	 * 实例化
	 * @param buf
	 * @throws JSONException
	 */
	public DCSignData(byte[] buf ) throws JSONException {
		
		
		
		String jsonStr = new String(buf);
		LogUtils.log("Sign", jsonStr);
		JSONObject jobj;
		try {
			jobj = new JSONObject(jsonStr);
			// True only when the response value is exactly 1; any other number turns it off.
			show =  getInt("show", jobj) == 1;
			this.dateStr = getString("datestr", jobj);
			this.currentday = getInt("currentday", jobj);
			this.times = getInt("times", jobj);
			this.continueday = getInt("continueday", jobj);
			this.total = getInt("total", jobj);
			
			this.backday = getInt("backday", jobj);
			// The result of a sign or re-sign request is read from the key "state", not from
			// "backstate".
			this.backstate = getInt("state", jobj);
			
			this.reward = getString("reward", jobj);
			this.reSignTip = getString("resigntip", jobj);

			this.bannerUrl = getString("bannerurl", jobj);
			this.bannerLocal = getString("bannerlocal", jobj);
			
			tips = getString("tips", jobj);
			
			this.bindphone = getInt("bindphone", jobj);

            this.torecharge = getInt("torecharge",jobj);
            // The recommended book arrives as a string that holds a JSON object, so it is parsed a
            // second time; recBook stays null when that string is empty.
            String recBookJson = getString("recBook",jobj);
            if(!TextUtils.isEmpty(recBookJson))
                this.recBook = new BookInfo(new JSONObject(recBookJson));

            // popInfos stays null rather than empty when popInfo is absent or empty, so callers of
            // getPopInfos must check for null; otherwise each array element becomes one
            // PopupWindowInfo, kept in array order.
            String pop = getString("popInfo" , jobj);
            if(!TextUtils.isEmpty(pop)){
                popInfos = new ArrayList<>();
                JSONArray  jsonArray = new JSONArray(pop);
                for(int i = 0 ; i < jsonArray.length() ; i++){
                    JSONObject object = jsonArray.getJSONObject(i);
                    PopupWindowInfo info = new PopupWindowInfo(object);
                    popInfos.add(info);
                }
            }
			
			getArray( this.signed, "signed", jobj);
			getArray( this.resignable, "resignable", jobj);
			
			// This call must come after both getArray calls, because builtMap reads the lists they
			// fill.
			builtMap();
		} catch (Exception e) {
			throw new org.json.JSONException("!!!!!DCDirList解释JSON数据异常!!!!!");
		}
	}
	
	public String getReSignTip() {
		return reSignTip;
	}

	public String getReward() {
		return reward;
	}
	
	public int getContinueDay(){
		return this.continueday;
	}
	public int getTotal(){
		return this.total;
	}
	public String getTips(){
		return this.tips;
	}

	public String getBannerUrl(){
		return bannerUrl;
	}
	public String getBannerLocal(){
		return bannerLocal;
	}
	

	/**
	 * Replaces the list contents with the integers of the named array; when the key is missing,
	 * the list keeps its earlier contents. A JSONException is only printed, so a failure partway
	 * through leaves the list holding the elements added before it.
	 */
	private void getArray( ArrayList<Integer> signAry , String key , JSONObject jobj ) {
		if( jobj.has(key) ) {
			try {
				JSONArray ary = jobj.getJSONArray(key);
				signAry.clear();
				int length = ary.length();
				for ( int i = 0; i < length; i++ ) {
					signAry.add(ary.getInt(i));
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
	}
	
	public Map<Integer, Integer> getSigTypeMap(){
		return sigTypeMap ;
	}

	/**
	 * A later put overwrites an earlier one for the same day, so resignable wins over signed,
	 * which wins over the current day. Example: currentday 5, signed [3,5] and resignable [4,5]
	 * give 3→1, 4→2 and 5→2.
	 */
	private void builtMap(){
		sigTypeMap = new HashMap< Integer , Integer > ();
		sigTypeMap.put(currentday, SIGNTYPE_SIGNING);
		
		if( signed != null && signed.size() > 0 ){
			for(Integer tmp : signed ){
				sigTypeMap.put(tmp, SIGNTYPE_SIGNED);
			}
		}

		if( resignable != null && resignable.size() > 0 ){
			for( Integer tmp : resignable ){
				sigTypeMap.put(tmp, SIGNTYPE_RESIGNABLE);
			}
		}
		
	}
	
	
	public boolean isShow() {
		return show;
	}


	public String getDate(){
		return this.dateStr;
	}
	
	public int getCurrentday(){
		return this.currentday;
	}

	public int getTimes(){
		return this.times;
	}
	
	/**
	 * Parses dateStr with a new formatter on each call; Date.getMonth counts from zero, so an MM
	 * part of 03 gives 2 and the method returns 3. A null, empty or unparseable string gives 0.
	 */
	public int getMonth(){
		if( dateStr == null || dateStr.equals("") ){
			return 0;
		}
		
		try {
			Date date = new SimpleDateFormat(FORMAT).parse(dateStr);
			return date.getMonth()+1;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0 ;
	}

	public int getBackday() {
		return backday;
	}

	public int getBackstate() {
		return backstate;
	}
	/**
	 * 是否有赠送的书籍解锁
	 * @return 1:有   0:没有
	 */
	public int getTorecharge() {
	    return torecharge;
	}
	/**
	 * 获取赠送的书籍信息
	 */
    public BookInfo getRecBook() {
        return recBook;
    }

	/**
	 * 签到完成后显示的弹窗数据
	 */
	public List<PopupWindowInfo> getPopInfos() {
		return popInfos;
	}

	public int getBindphone() {
		return bindphone;
	}
}
