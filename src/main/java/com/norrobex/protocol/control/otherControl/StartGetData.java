/*
 * Holds the configuration the server sends at startup: endpoint addresses, feature switches,
 * statistics flags, verification-code patterns and display strings. Each is a field with a getter
 * and setter that keeps its built-in default until a caller overwrites it. The app switch and the
 * rank tabs also outlive a single instance, because they are backed by a SharedPreferences file
 * that InitCache opens once and keeps in a static field. Until InitCache has run, both work in
 * memory only, so it should be called with a Context before any value is meant to survive a
 * restart. The rank tabs are static and shared by every instance, and are stored as a JSON array
 * of title and pty pairs.
 */
package com.norrobex.protocol.control.otherControl;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.norrobex.protocol.control.IControl;
import com.norrobex.protocol.data.RankTabInfo;
import com.norrobex.protocol.data.StartLogoInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动时服务器下发的配置数据
 */
public class StartGetData  implements IControl {
	
	/**
	 * Default endpoints; each stays in use until its setter replaces it with a value from the
	 * server, and each new instance starts again from these defaults.
	 */
	private String forgetPWUrl = "http://passport.example/xuan/forgetpass.aspx";
	private String protectPWUrl = "http://passport.example/xuan/protectchange.aspx";
	private String regUrl = "http://passport.example/JsonApi/Reg.aspx";
	private String loginUrl = "http://passport.example/JsonApi/Login.aspx";
	private String authCodeUrl = "http://passport.example/Vacode.aspx";
	private String checkUserExists = "http://passport.example/JsonApi/UserExists.aspx";
	private String changePwdUrl = "http://passport.example/JsonApi/PassChange.aspx";
	private String newEpayUrl = "http://info.example/webApp/recharge/index.html";		//新版充值中心地址
	/**
	 * Static and public, so one assignment changes the value seen through every instance and by
	 * any code that reads it directly.
	 */
	public static String HWPAYURL = "http://pay.example/newfeeserver/webcontent/html2/index.jsp";
	
	private String newEpayUrlTest = "http://192.168.2.229:8085/newfeeserver/webcontent/html2/indexnew.jsp";
	private String bindQQUrl = "http://passport.example/JsonApi/Ref.aspx";
	private String smsCodeCheck = "http://passport.example/JsonApi/SMS_Check.aspx";
	private String smsDownCodeUrl = "http://passport.example/JsonApi/SMS_Down.aspx";	//下载短信指令的地址
	private String aliPayOrderUrl = "http://paygateway.example/PayServer/interface/alipay/sdk.jsp"; //支付宝订单
	private String mobileMMUrl = "http://paygateway.example/PayServer/interface/payplatform/app/android/mm/notify.jsp";		// 移动mm支付
	private String cartoonPayList = "http://paygateway.example/PayServer/interface/payplatform/app/android/easyrecharge/getValidInfo.jsp";
	private String googlePayUrl = "http://pay.example/newfeeserver/webcontent/bookinterface/googlePay.jsp";//google支付
	
	/**
	 * Name of the preferences file that InitCache opens in private mode.
	 */
	private static String SP_KEY = "NORROBEX_START_DATA";
	/**
	 * Shared by all instances and null until InitCache runs; every persistence path checks it
	 * before touching storage and falls back to memory when it is null.
	 */
	private static SharedPreferences sp;
	/**
	 * Preference key holding the rank tabs as a JSON array string.
	 */
	private static final String NAME_RANK_TAB = "rankTab";
	/**
	 * Shared tab list returned by getRankTabs; an empty list is treated as not yet loaded and
	 * triggers a reload.
	 */
	private static List<RankTabInfo> rankTabs = new ArrayList<RankTabInfo>();
	
	/**
	 * 初始化缓存文件 
	 */
	public static void InitCache(Context ct){
		// Only the first call opens the file; later calls, even with another Context, keep the
		// existing instance.
		if(sp==null)
			sp = ct.getSharedPreferences(SP_KEY, Context.MODE_PRIVATE);
	}
	/**
	 * 用于保存请求返回的数据类型
	 */
	private String dataType;

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
	
	
	/**
	 * 用于保存服务器时间
	 */
	private String serverTime;

	public String getServerTime() {
		return serverTime;
	}

	public void setServerTime(String serverTime) {
		this.serverTime = serverTime;
	}
	

	/**
	 * 当月显示手机号
	 */
	private String currentMnStr;

	public String getCurrentMnStr() {
		return currentMnStr;
	}

	public void setCurrentMnStr(String currentMnStr) {
		this.currentMnStr = currentMnStr;
	}
	
	
	/**
	 * 跨月显示手机号
	 */
	private String nextMnStr;
	public String getNextMnStr() {
		return nextMnStr;
	}

	public void setNextMnStr(String nextMnStr) {
		this.nextMnStr = nextMnStr;
	}
	
	/**
	 * log开始时间
	 */
	private String logoStarttime;
	public String getLogoStarttime() {
		return logoStarttime;
	}

	public void setLogoStarttime(String logoStarttime) {
		this.logoStarttime = logoStarttime;
	}
	
	
	/**
	 * log结束时间
	 */
	private String logoEndtime;
	
	public String getLogoEndtime() {
		return logoEndtime;
	}

	public void setLogoEndtime(String logoEndtime) {
		this.logoEndtime = logoEndtime;
	}
	
	
	/**
	 * 特殊logo
	 */
	private Bitmap specialLogo;

	public Bitmap getSpecialLogo() {
		return specialLogo;
	}

	public void setSpecialLogo(Bitmap specialLogo) {
		this.specialLogo = specialLogo;
	}
	
	
	/**
	 * 服务器列表
	 */
	private List<String> serverList;
	
	/**
	 * Null until addServer or setServerList provides a list.
	 */
	public List<String> getServerList() {
		return serverList;
	}

	public void setServerList(List<String> serverList) {
		this.serverList = serverList;
	}
	
	/**
	 * Creates the list on first use, so it also works after setServerList(null); duplicates are
	 * appended as they come.
	 */
	public void addServer(String key){
		if(serverList==null)
			serverList = new ArrayList<String>();
		serverList.add(key);
	}

	/**
	 * 获取手机号地址
	 */
	private String getPhoneNumUrl;
	public String getPhoneNumUrl() {
		return getPhoneNumUrl;
	}

	public void setPhoneNumUrl(String getPhoneNumUrl) {
		this.getPhoneNumUrl = getPhoneNumUrl;
	}
	
	/**
	 * 忘记密码地址
	 */
	public String getForgetPWUrl() {
		return forgetPWUrl;
	}

	public void setForgetPWUrl(String forgetPWUrl) {
		this.forgetPWUrl = forgetPWUrl;
	}

	/**
	 * 找回密码地址
	 */
	public String getProtectPWUrl() {
		return protectPWUrl;
	}

	public void setProtectPWUrl(String protectPWUrl) {
		this.protectPWUrl = protectPWUrl;
	}
	
	/**
	 * 移动跨月显示手机号
	 */
	private String bindPhoneChinaMobile;

	public String getBindPhoneChinaMobile() {
		return bindPhoneChinaMobile;
	}

	public void setBindPhoneChinaMobile(String bindPhoneChinaMobile) {
		this.bindPhoneChinaMobile = bindPhoneChinaMobile;
	}
	
	/**
	 * 联通跨月显示手机号
	 */
	private String bindPhoneChinaUnicom;

	public String getBindPhoneChinaUnicom() {
		return bindPhoneChinaUnicom;
	}

	public void setBindPhoneChinaUnicom(String bindPhoneChinaUnicom) {
		this.bindPhoneChinaUnicom = bindPhoneChinaUnicom;
	}
	
	/**
	 * 电信跨月显示手机号
	 */
	private String bindPhoneChinaTelecom;

	public String getBindPhoneChinaTelecom() {
		return bindPhoneChinaTelecom;
	}

	public void setBindPhoneChinaTelecom(String bindPhoneChinaTelecom) {
		this.bindPhoneChinaTelecom = bindPhoneChinaTelecom;
	}
	
	public String getRegUrl() {
		return regUrl;
	}

	public void setRegUrl(String regUrl) {
		this.regUrl = regUrl;
	}
	
	public String getLoginUrl() {
		return loginUrl;
	}

	public void setLoginUrl(String loginUrl) {
		this.loginUrl = loginUrl;
	}

	public String getAuthCodeUrl() {
		return authCodeUrl;
	}

	public void setAuthCodeUrl(String authCodeUrl) {
		this.authCodeUrl = authCodeUrl;
	}

	public String getCheckUserExists() {
		return checkUserExists;
	}

	public void setCheckUserExists(String checkUserExists) {
		this.checkUserExists = checkUserExists;
	}

	public String getChangePwdUrl() {
		return changePwdUrl;
	}

	public void setChangePwdUrl(String changePwdUrl) {
		this.changePwdUrl = changePwdUrl;
	}

	public String getNewEpayUrl() {
		return newEpayUrl;
	}

	public void setNewEpayUrl(String newEpayUrl) {
		this.newEpayUrl = newEpayUrl;
	}

	public String getBindQQUrl() {
		return bindQQUrl;
	}
	
	public void setBindQQUrl(String bindQQUrl) {
		this.bindQQUrl = bindQQUrl;
	}
	
	public String getSmsCodeCheck() {
		return smsCodeCheck;
	}
	
	public void setSmsCodeCheck(String smsCodeCheck) {
		this.smsCodeCheck = smsCodeCheck;
	}
	
	public String getSmsDownCodeUrl() {
		return smsDownCodeUrl;
	}
	
	public void setSmsDownCodeUrl(String smsDownCodeUrl) {
		this.smsDownCodeUrl = smsDownCodeUrl;
	}
	
	public String getAliPayOrderUrl() {
		return aliPayOrderUrl;
	}
	
	public void setAliPayOrderUrl(String aliPayOrderUrl) {
		this.aliPayOrderUrl = aliPayOrderUrl;
	}
	
	public String getCartoonPayList() {
		return cartoonPayList;
	}

	public void setCartoonPayList(String cartoonPayList) {
		this.cartoonPayList = cartoonPayList;
	}
	
	/**
	 * Starts as an empty list, so getSearchKeys returns a non-null list until setSearchKeys
	 * replaces it.
	 */
	private List<String> searchKeys = new ArrayList<String>();
	private String searchKeysTime;
	private String versionUpdateCycle;
	private String tipAfterRegistSucc;
	private String actionOnTipAfterRegistSucc;
	
	public List<String> getSearchKeys() {
		return searchKeys;
	}

	public void setSearchKeys(List<String> searchKeys) {
		this.searchKeys = searchKeys;
	}
	
	public String getSearchKeysTime() {
		return searchKeysTime;
	}

	public void setSearchKeysTime(String searchKeysTime) {
		this.searchKeysTime = searchKeysTime;
	}

	public String getVersionUpdateCycle() {
		return versionUpdateCycle;
	}

	public void setVersionUpdateCycle(String versionUpdateCycle) {
		this.versionUpdateCycle = versionUpdateCycle;
	}
	
	public String getTipAfterRegistSucc() {
		return tipAfterRegistSucc;
	}

	public void setTipAfterRegistSucc(String tipAfterRegistSucc) {
		this.tipAfterRegistSucc = tipAfterRegistSucc;
	}
	
	public String getActionOnTipAfterRegistSucc() {
		return actionOnTipAfterRegistSucc;
	}

	public void setActionOnTipAfterRegistSucc(String actionOnTipAfterRegistSucc) {
		this.actionOnTipAfterRegistSucc = actionOnTipAfterRegistSucc;
	}

	/**
	 * 搜索热词Version（版本号）
	 */
	private int srchHotWordVersion = -1;
	/**
	 * Returns -1 until a version has been set; the mods value below behaves the same way.
	 */
	public int getSrchHotWordVersion() {
		return srchHotWordVersion;
	}

	public void setSrchHotWordVersion(int srchHotWordVersion) {
		this.srchHotWordVersion = srchHotWordVersion;
	}
	
   /**
	 * 搜索热词Mods（取模数）
	 */
	private int srchHotWordMods = -1;
	public int getSrchHotWordMods() {
		return srchHotWordMods;
	}

	public void setSrchHotWordMods(int srchHotWordMods) {
		this.srchHotWordMods = srchHotWordMods;
	}
	
	private StartLogoInfo startLogoInfo = null;
	public StartLogoInfo getStartLogoInfo() {
		return startLogoInfo;
	}

	public void setStartLogoInfo(StartLogoInfo startLogoInfo) {
		this.startLogoInfo = startLogoInfo;
	}
	
	/**
	 * 用于存放包名
	 */
	private String packageName = "jb.activity.mbook";
	


	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	

	/**
	 * 开关0关闭 1打开
	 */
	private int appOnOff = 1;
	/**
	 * Preference key under which setAppOnOff persists the switch.
	 */
	private static final String LOCAL_APP_SWITCH = "local_app_switch";
	
	/**
	 * When the preferences file is open, the stored value wins and the field only supplies the
	 * fallback for a missing key. For example, after setAppOnOff(0) has been committed, a new
	 * instance whose field is still 1 returns 0, even after a restart.
	 */
	public int getAppOnOff() {
		if(sp==null)
			return appOnOff;
		else
			return sp.getInt(LOCAL_APP_SWITCH, appOnOff);
	}

	/**
	 * The field is updated first so the value still holds in memory when no preferences file is
	 * open; commit then writes synchronously on the calling thread.
	 */
	public void setAppOnOff(int appOnOff) {
		this.appOnOff = appOnOff;
		if(sp==null)
			return;
		sp.edit().putInt(LOCAL_APP_SWITCH, appOnOff).commit();
	}
	

	/**
	 * 超级推荐
	 */
	private String superRecomText;

	public String getSuperRecomText() {
		return superRecomText;
	}


	public void setSuperRecomText(String superRecomText) {
		this.superRecomText = superRecomText;
	}
	
	/**
	 * 是否统计用户行为
	 */
	private boolean statisUserBehavior = true;
	public boolean isStatisUserBehavior() {
		return statisUserBehavior;
	}

	public void setStatisUserBehavior(boolean statisUserBehavior) {
		this.statisUserBehavior = statisUserBehavior;
	}

	/**
	 * 是否统计性能
	 */
	private boolean statisPerformance = true;
	public boolean isStatisPerformance() {
		return statisPerformance;
	}

	public void setStatisPerformance(boolean statisPerformance) {
		this.statisPerformance = statisPerformance;
	}
	
	/**
	 * 是否统计报错
	 */
	private boolean statisError = true;
	public boolean isStatisError() {
		return statisError;
	}

	public void setStatisError(boolean statisError) {
		this.statisError = statisError;
	}
	
	/**
	 * 是否统计深度
	 */
	private boolean statisDeep = true;
	public boolean isStatisDeep() {
		return statisDeep;
	}

	public void setStatisDeep(boolean statisDeep) {
		this.statisDeep = statisDeep;
	}

	
	/**
	 * Fills the shared list lazily: when it is empty, it parses the saved JSON array, and if that
	 * adds nothing it falls back to four default tabs with pty 1 to 4. The same list object is
	 * returned each time, so any change a caller makes to it is seen by every later caller.
	 */
	public static List<RankTabInfo> getRankTabs() {
		// setRankTabs can leave the field null, so it is recreated here before use.
		if(rankTabs==null)
			rankTabs = new ArrayList<RankTabInfo>();
		// Reloads only when the list is empty; a non-empty list, whether loaded earlier or set
		// through setRankTabs, is returned as it is.
		if(rankTabs.size()==0){
			if(sp!=null){
				String stab = sp.getString(NAME_RANK_TAB, null);
				if(stab!=null){
					try {
						JSONArray mArry = new JSONArray(stab);
						int len = mArry.length();
						RankTabInfo mRankTabInfo = null;
						for (int i = 0; i < len; i++) {
							// Each entry needs a title string and an integer pty; a missing or
							// wrongly typed field throws JSONException.
							JSONObject mObj =  mArry.getJSONObject(i);
							String title = mObj.getString("title");
							int pty = mObj.getInt("pty");
							mRankTabInfo = new RankTabInfo(title,pty);
							rankTabs.add(mRankTabInfo);
						}
					} catch (JSONException e) {
						// A parse error ends the loop, but tabs added before it stay in the list,
						// and the defaults below apply only when none were added.
						e.printStackTrace();
					}
				}
			}
			// 没有缓存时使用默认排行标签
			if(rankTabs.size()==0){
				// The defaults are not written to preferences; nothing is saved until setRankTabs
				// stores a non-empty list.
				rankTabs.add(new RankTabInfo("最新",1));
				rankTabs.add(new RankTabInfo("最热",2));
				rankTabs.add(new RankTabInfo("男生",3));
				rankTabs.add(new RankTabInfo("女生",4));
			}
		}
		return rankTabs;
	}

	/**
	 * Replaces the shared list, then writes it as an array of objects such as {"title":…,"pty":1}.
	 * Nothing is written without an open preferences file or with an empty list; in the empty case
	 * the next getRankTabs call reloads the saved tabs or the defaults.
	 */
	public static void setRankTabs(List<RankTabInfo> rankTabs) {
		StartGetData.rankTabs = rankTabs;
		if(sp==null || rankTabs.size()<=0)
			return;
		RankTabInfo mRankTabInfo;
		int len = rankTabs.size();
		JSONArray mArry = new JSONArray();
		JSONObject mObj = null;
		
		for (int i = 0; i < len; i++) {
			mRankTabInfo = rankTabs.get(i);
			try {
				mObj =  new JSONObject(); 
				mObj.put("title", mRankTabInfo.getTitle());
				mObj.put("pty", mRankTabInfo.getPty());
				mArry.put(mObj);
			} catch (JSONException e) {
				// An entry that fails to serialize is left out and the remaining entries are still
				// saved.
				e.printStackTrace();
			}
		}
		// Overwrites the whole saved array in one synchronous commit.
		sp.edit().putString(NAME_RANK_TAB, mArry.toString()).commit();
	}
	
	@Override
	public int getType() {
		// Reports -1 as this object's IControl type.
		return -1;
	}
	/**
	 * *消息
	 */
	private int msgCount;

	public int getMsgCount() {
		return msgCount;
	}


	public void setMsgCount(int msgCount) {
		this.msgCount = msgCount;
	}
	
	
	/**
	 * 版本更新
	 */
	private int versionUpdateFlag;

	public int getVersionUpdateFlag() {
		return versionUpdateFlag;
	}


	public void setVersionUpdateFlag(int versionUpdateFlag) {
		this.versionUpdateFlag = versionUpdateFlag;
	}
	
	
	public String getMobileMMUrl() {
		return mobileMMUrl;
	}

	public void setMobileMMUrl(String mobileMMUrl) {
		this.mobileMMUrl = mobileMMUrl;
	}
	
	


	/**
	 *是否显示读完推荐 
	 */
	private boolean isShowReadEndingRec = true;

	public boolean isShowReadEndingRec() {
		return isShowReadEndingRec;
	}

	public void setShowReadEndingRec(boolean isShowReadEndingRec) {
		this.isShowReadEndingRec = isShowReadEndingRec;
	}
	
	/**
	 * 是否使用短信验证码
	 */
	private boolean isUseMobileCode = true;

	public boolean isUseMobileCode() {
		return isUseMobileCode;
	}

	public void setUseMobileCode(boolean isUseMobileCode) {
		this.isUseMobileCode = isUseMobileCode;
	}
	
	/**
	 * 微信APPID
	 */
	private String wxAppId = "";

	public String getWxAppId() {
		return wxAppId;
	}

	public void setWxAppId(String wxAppId) {
		this.wxAppId = wxAppId;
	}
	
	/**
	 * 微信APP key
	 */
	private String wxAppKey = "";

	public String getWxAppKey() {
		return wxAppKey;
	}

	public void setWxAppKey(String wxAppKey) {
		this.wxAppKey = wxAppKey;
	}
	
	/**
	 *微信商户号 
	 */
	private String wxPartnerId = "";

	public String getWxPartnerId() {
		return wxPartnerId;
	}

	public void setWxPartnerId(String wxPartnerId) {
		this.wxPartnerId = wxPartnerId;
	}
	
	/**
	 * 微信第三方package value
	 */
	private String wxPackageValue = "Sign=WXPay";

	public String getWxPackageValue() {
		return wxPackageValue;
	}

	public void setWxPackageValue(String wxPackageValue) {
		this.wxPackageValue = wxPackageValue;
	}
	
	
	/**
	 * Defaults to a pattern for six consecutive digits; in a message containing 123456 it matches
	 * exactly those six characters.
	 */
	public String getCodeRegex() {
		return codeRegex;
	}
	

	public void setCodeRegex(String codeRegex) {
		this.codeRegex = codeRegex;
	}
	

	/**
	 * The per-carrier defaults are full message templates with the same six-digit pattern at the
	 * position of the code, and all three start out identical.
	 */
	public String getCodeContentChinaMobile() {
		return codeContentChinaMobile;
	}

	
	public void setCodeContentChinaMobile(String codeContentChinaMobile) {
		this.codeContentChinaMobile = codeContentChinaMobile;
	}
	

	public String getCodeContentChinaUnicom() {
		return codeContentChinaUnicom;
	}
	
	public void setCodeContentChinaUnicom(String codeContentChinaUnicom) {
		this.codeContentChinaUnicom = codeContentChinaUnicom;
	}
	
	public void setCodeContentChinaTelecom(String codeContentChinaTelecom) {
		this.codeContentChinaTelecom = codeContentChinaTelecom;
	}
	
	public String getCodeContentChinaTelecom() {
		return codeContentChinaTelecom;
	}
	
	/**
	 * 验证码短信内容中的验证码正则
	 */
	private String codeRegex = "[0-9][0-9][0-9][0-9][0-9][0-9]";
	
	/**
	 * 移动联通电信各自验证码的格式
	 */
	private String codeContentChinaMobile = "【示例科技】尊敬的用户你好，这是你的验证码[0-9][0-9][0-9][0-9][0-9][0-9]，有效期是20分钟，请尽快输入验证码!";
	private String codeContentChinaUnicom = "【示例科技】尊敬的用户你好，这是你的验证码[0-9][0-9][0-9][0-9][0-9][0-9]，有效期是20分钟，请尽快输入验证码!";
	private String codeContentChinaTelecom = "【示例科技】尊敬的用户你好，这是你的验证码[0-9][0-9][0-9][0-9][0-9][0-9]，有效期是20分钟，请尽快输入验证码!";
	
	
	public void setGooglePayUrl(String googlePayUrl) {
		this.googlePayUrl = googlePayUrl;
	}
	
	public String getGooglePayUrl() {
		return googlePayUrl;
	}
	
}
