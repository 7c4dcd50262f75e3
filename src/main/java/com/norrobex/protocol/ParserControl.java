/*
 * Decodes server responses read from a DataInputStream into control objects, and hands each one to
 * the callback's dispatchData along with the response tag. The two-argument parser maps the
 * callback's function id to a parser type, and the three-argument parser then switches to a reader
 * for that type. Most readers return early, before reading anything, when the callback reports
 * isRecycle. The cmd format is a header followed by a body of typed, length-prefixed controls. The
 * startup response instead fills the shared AppConfig.startGetData from keyword pairs and typed
 * blocks. Every read consumes the stream in sequence, so the field order must match the server's
 * layout exactly.
 */
package com.norrobex.protocol;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.norrobex.AppConfig;
import com.norrobex.codec.PayloadDecoder;
import com.norrobex.net.ProtocolCallback;
import com.norrobex.net.ProtocolListener;
import com.norrobex.net.ProtocolResponse;
import com.norrobex.protocol.control.IControl;
import com.norrobex.protocol.control.RawControl;
import com.norrobex.protocol.control.dataControl.DCBookContent;
import com.norrobex.protocol.control.dataControl.DCFeeList;
import com.norrobex.protocol.control.dataControl.DCMonthlyBookList;
import com.norrobex.protocol.control.otherControl.AutoLoginInfo;
import com.norrobex.protocol.control.otherControl.BookCoverImgID;
import com.norrobex.protocol.control.otherControl.BookUpdateListInfo;
import com.norrobex.protocol.control.otherControl.ImageInfo;
import com.norrobex.protocol.control.otherControl.LoginInfo;
import com.norrobex.protocol.control.otherControl.MessageCount;
import com.norrobex.protocol.control.otherControl.SmsInfo;
import com.norrobex.protocol.control.otherControl.StartGetData;
import com.norrobex.protocol.control.otherControl.StatsticsData;
import com.norrobex.protocol.control.otherControl.VerificationCodeInfo;
import com.norrobex.protocol.control.otherControl.VersionInfo;
import com.norrobex.protocol.data.BookUpdateInfo;
import com.norrobex.protocol.data.RankTabInfo;
import com.norrobex.protocol.data.StartLogoInfo;
import com.norrobex.protocol.data.StartLogoUnit;
import com.norrobex.util.UrlParams;
import com.norrobex.util.ByteBuffer;
import com.jb.config.ServerConfig;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.utils.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ParserControl
{
	/**
	 * Keyword ids in the startup response. Each keyword carries one UTF string, so unlisted ids
	 * are skipped by reading and dropping that string.
	 */
	private static final int KEYWORD_DATA_TYPE = 10001;
	private static final int KEYWORD_SERVER_TIME = 10002;
	private static final int KEYWORD_BOOK_CURRENT_MN = 10003;
	private static final int KEYWORD_BOOK_NEXT_MN = 10004;
	/**
	 * Function ids not listed fall back to PROTOCOL_PARSRE, the header-plus-body cmd format; for
	 * example, funId 26 gives IMAGE_PARSER. Types such as LOGIN_PARSER are never returned here, so
	 * they are reachable only through the three-argument parser with an explicit type.
	 */
	private static ProtocolParserType getParseType(int funID) {
		LogUtil.log("funId:" + funID);
		switch (funID) {

		case -1:
			return ProtocolParserType.START_GET_DATA;
		case 5:
			return ProtocolParserType.VERIFICATION_CODE;
		case 11:
			return ProtocolParserType.VERSION_VALIDATION_PARSER;
		case 4476:
			return ProtocolParserType.AUTO_LOGIN;
		case 4524:
			return ProtocolParserType.AUTO_LOGIN_GO;
		case 4491:
			return ProtocolParserType.STARTDISPLAYATTIME;
		case 26:
			return ProtocolParserType.IMAGE_PARSER;
		case 4451:
			return ProtocolParserType.GETBOOKCOVERID;
		default:
			return ProtocolParserType.PROTOCOL_PARSRE;
		}
	}

	/**
	 * 协议cmd + 参数处理
	 * 
	 * @param preData
	 * @param parserObserver
	 */
	public static void parser(ProtocolResponse preData, ProtocolCallback parserObserver, ProtocolParserType type) throws Exception
	{
		// Types without a case are ignored without reading the stream. The login family shares
		// loginParser and passes the type on, so LoginInfo can tell which request it answers.
		switch (type){
		case PROTOCOL_PARSRE:
			protocolParser(preData, parserObserver);	//解析cmd + payload
			break;
		case PROTOCOL_JSON_PARSRE:
			protocolJSONParser(preData, parserObserver);
			break;	
		case AUTO_LOGIN:
			autoLoginParser(preData,  parserObserver); //自动登录
			break;
		case AUTO_LOGIN_GO:
			autoLoginGoParser(preData,  parserObserver); //自动登录receiver
			break;
		case START_GET_DATA:
			parserStartGetData(preData,parserObserver); //解析自定数据
			break;
		case VERIFICATION_CODE:
			verificationCodeInfoParser(preData, parserObserver);	//解析验证码
			break;
		case VERSION_VALIDATION_PARSER:
			versionControlParser(preData, parserObserver);		//解析版本号
			break;
		case IMAGE_PARSER:
			imageParser(preData, parserObserver);	//解析图片
			break;
		case LOGIN_PARSER://登录
		case REG_PARSER://注册
		case CHECK_USER_EXISTS://判断用户是否存在
		case CHANGE_PW://修改密码
			
		case SMS_CODE_CHECK://短信上传验证码
		case CHECK_QQ_LOGIN://QQ登录/注册
		case BIND_QQ://QQ绑定到手机号
			loginParser(preData, parserObserver, type);
			break;
			
		case BOOK_UPDATE_PARSER:
			bookUpdateParser(preData, parserObserver);
			break;
			
		case SMS_DOWN_PARSER:
			smsInfoParser(preData, parserObserver);
			break;
			
		case ACTION_RESULT:
			ActionResultParser(preData, parserObserver);	//解析上传动作结果
			break;
		case MESSAGE_COUNT:
			messageCountParser(preData, parserObserver);
			break;		
			
		case MONTHLY_BOOKLIST:
			monthlyBooklistParser(preData, parserObserver);	//解析包月书单
			break;
			
		case STARTDISPLAYATTIME:
			startDisplayAtTimeParser(preData, parserObserver);
			break;
			
		case GETBOOKCOVERID:
			parserBookCoverID(preData,parserObserver);
			break;
			
		case STATSICS:
			parserStat(preData,parserObserver);
		default:
			break;
		}
	}
	/**
	 * Reads the stream byte by byte until end, decodes the bytes as UTF-8 and wraps the text in a
	 * RawControl. The recycle check comes after the read, so the stream is consumed either way,
	 * but it is closed only when dispatching.
	 */
	private static void protocolJSONParser(ProtocolResponse preData, ProtocolCallback parserObserver) throws Exception{
		ByteBuffer buf = new ByteBuffer();
		int i = -1;
		while ((i = preData.getStream().read()) != -1) {
			buf.write(i);
		}
		String jsonString = new String(buf.toByteArray(), "UTF-8");
		RawControl controlData = new RawControl(jsonString); 
		buf.reset();
		if (parserObserver.isRecycle()) {
			return;
		}
		preData.getStream().close();
		parserObserver.dispatchData(controlData, preData.getTag());
	}
	/**
	 * Entry point. A null response or callback does nothing; otherwise the callback's function id
	 * chooses the parser.
	 */
	public static void parser(ProtocolResponse pre, ProtocolCallback observer) throws
			Exception {
		if (pre == null || observer == null) {
			return;
		}
		ProtocolParserType type = getParseType(observer.getFunId());
		parser(pre, observer, type);
		
	}
	
	/**
	 * The body is a single int count.
	 */
	private static void messageCountParser(ProtocolResponse preData, ProtocolCallback parserObserver) throws IOException{
		if (parserObserver.isRecycle()) {
			return;
		}
		int messageCount = preData.getStream().readInt();
		MessageCount size = new MessageCount(messageCount);			
		parserObserver.dispatchData(size, preData.getTag());
	}
	/**
	 * The body is one length-prefixed UTF string holding the cover id.
	 */
	private static void parserBookCoverID(ProtocolResponse preData, ProtocolCallback parserObserver)throws IOException
	{  if (parserObserver.isRecycle()) {
			return;
		}
		String iconId =preData.getStream().readUTF();
		BookCoverImgID bookCoverImgID = new BookCoverImgID(iconId);		
		parserObserver.dispatchData(bookCoverImgID, preData.getTag());
	}
	/**
	 * Startup data. There is no recycle check here. A first int of zero or less ends parsing
	 * without any dispatch. Values are written into the shared AppConfig.startGetData, so fields
	 * that a response does not carry keep their earlier values. The layout is a keyword count with
	 * (int id, UTF value) pairs, then, only when the data type is "1", a count of typed blocks.
	 */
	private static void parserStartGetData(ProtocolResponse preData,ProtocolCallback parserObserver) throws IOException
	{
		
		DataInputStream dis = preData.getStream();
		int loginRet = dis.readInt();
		if (loginRet <= 0) {
			return;
		}
		StartGetData startGetData = AppConfig.startGetData; 
		int keyworkds = dis.readInt();		//关键字个数
		
		for (int i = 0; i < keyworkds; i++) {
			switch (dis.readInt()) {
			case KEYWORD_DATA_TYPE:
				startGetData.setDataType(dis.readUTF());
				break;
			case KEYWORD_SERVER_TIME:
				startGetData.setServerTime(dis.readUTF());
				break;
			case KEYWORD_BOOK_CURRENT_MN:
				startGetData.setCurrentMnStr(dis.readUTF());
				break;
			case KEYWORD_BOOK_NEXT_MN:
				startGetData.setNextMnStr(dis.readUTF());
				break;
			default:
				dis.readUTF();
				break;
			}
		}
		
		
		String dataType = startGetData.getDataType();
		// dataType comes from keyword 10001 in the loop above, or from an earlier response if this
		// one did not send it. For any value other than "1", the rest of the stream is left
		// unread.
		if (dataType != null && dataType.equals("1")) {
			int rlen = dis.readInt();		//获取得数据条数
			
			for (int k = 0; k < rlen; k++) {
				// Each block starts with a type byte. Type 27 has no length prefix and is one int.
				// Every other known type begins with a length int that its helper reads but then
				// ignores, parsing field by field instead. Unknown types are skipped by their
				// length through parserDefault.
				byte datatype = dis.readByte();
				switch (datatype){
				case 11:		
					parserStartLogo(dis, startGetData);
					break;
				case 27:
					startGetData.setVersionUpdateFlag(dis.readInt());
					break;
				case 3:
					parserCustomizeLogo(dis, startGetData);	
					break;
				case 5:
					parserCommunityAdr(dis, startGetData);
					break;
				case 8:
					parserSimpleControlData(dis, startGetData);
					break;
				case 7:
					parserSearchHotKeyList(dis, startGetData);
					break;
				case 4:
					parserServerList(dis, startGetData);
					break;
				case 20:
					parserHotKeyInof(dis, startGetData);
					break;
				case 21:
					parserPackageName(dis, startGetData);
					break;
				case 22:
					LogUtil.log("parserAppPushSwitch funid>>"+ parserObserver.getFunId());
					parserAppPushSwitch(dis, startGetData);
					break;
				case 23:
					parserSuperRecomText(dis, startGetData);
					break;
				case 24:
					parserSysSwitch(dis, startGetData);
					break;
				case 25:
					parserRankTapInfo(dis, startGetData);
					break;
					default:
						parserDefault(dis);
						break;
				}
			}
		}
		parserObserver.dispatchData(startGetData, preData.getTag());
	}
	
	/**
	 * The length is read only to advance past it. Tabs arrive as (name, id) pairs and are stored
	 * through the static StartGetData.setRankTabs, not on the instance passed in.
	 */
	public static void parserRankTapInfo(DataInputStream dis, StartGetData startGetData) throws IOException
	{
		int datalen = dis.readInt();
		int tabCount = dis.readInt();
		List<RankTabInfo>tabs = new ArrayList<RankTabInfo>();
		for(int i=0;i<tabCount;i++)
		{
			String name= dis.readUTF();
			int id = dis.readInt();
			tabs.add(new RankTabInfo(name, id));
		}
		StartGetData.setRankTabs(tabs);
	}
	
	/**
	 * Each entry is an int id followed by a one-byte boolean for ids 1 to 6. An unknown id is
	 * skipped by reading a UTF string rather than a boolean.
	 */
	public static void parserSysSwitch(DataInputStream dis, StartGetData startGetData) throws IOException
	{
		int datalen = dis.readInt();
		int tab_num = dis.readInt();
		for(int i=0;i<tab_num;i++){
			int index = dis.readInt();
			switch(index){
			case 1:
				startGetData.setStatisPerformance(dis.readBoolean());
				break;
			case 2:
				startGetData.setStatisUserBehavior(dis.readBoolean());
				break;
			case 3:
				startGetData.setStatisDeep(dis.readBoolean());
				break;
			case 4:
				startGetData.setStatisError(dis.readBoolean());
				break;
			case 5:
				startGetData.setShowReadEndingRec(dis.readBoolean());
				break;
			case 6:
				startGetData.setUseMobileCode(dis.readBoolean());
				break;
			default:
				dis.readUTF();
				break;
			}
		}
	}
	/**
	 * The length is followed by one UTF string.
	 */
	public static void parserSuperRecomText(DataInputStream dis, StartGetData startGetData) throws IOException
	{
		int datalen = dis.readInt();
		String superRecomText = dis.readUTF();
		startGetData.setSuperRecomText(superRecomText);
	}
	
	/**
	 * The length is followed by one int, stored as the app on/off value.
	 */
	public static void parserAppPushSwitch(DataInputStream dis, StartGetData startGetData) throws IOException
	{
		int datalen = dis.readInt();
		int onoff = dis.readInt();
		startGetData.setAppOnOff(onoff);
		LogUtil.log(" parserAppPushSwitch();"+onoff);
	}
	/**
	 * Entries are (int id, UTF string) pairs. Only id 1 is kept, as the package name; other
	 * strings are read and dropped to stay aligned.
	 */
	public static void parserPackageName(DataInputStream dis, StartGetData startGetData) throws IOException
	{
		int datalen = dis.readInt();
		int tab_num = dis.readInt();
		for(int i=0;i<tab_num;i++){
			int index = dis.readInt();
			if(index == 1){
				startGetData.setPackageName(dis.readUTF());
			}else{
				dis.readUTF();
			}			
		}
	}
	
	/**
	 * The length is followed by two ints: the hot-word version and the hot-word mods value.
	 */
	public static void parserHotKeyInof(DataInputStream dis, StartGetData startGetData) throws IOException
	{
		int datalen = dis.readInt();
		int srchHotWordVersion = dis.readInt();
		int srchHotWordMods = dis.readInt();
		startGetData.setSrchHotWordVersion(srchHotWordVersion);
		startGetData.setSrchHotWordMods(srchHotWordMods);
	}
	/**
	 * Start and end times are longs, then an int image version and a count of (id, url) entries. A
	 * count of zero or less leaves the logo list empty, but it is still set.
	 */
	public static void parserStartLogo(DataInputStream dis, StartGetData startGetData) throws IOException
	{
		int datalen = dis.readInt();
		StartLogoInfo startLogoInfo = new StartLogoInfo();
		startLogoInfo.setStartTime(dis.readLong());
		startLogoInfo.setEndTime(dis.readLong());
		startLogoInfo.setImgVersion(dis.readInt());
		
		int tab_num = dis.readInt();
		List<StartLogoUnit> logoList = new ArrayList<StartLogoUnit>();
		for(int i=0;i<tab_num;i++){
			int id = dis.readInt();
			String imgUrl = dis.readUTF();
			logoList.add(new StartLogoUnit(id, imgUrl));
		}
		
		startLogoInfo.setLogoList(logoList);
		startGetData.setStartLogoInfo(startLogoInfo);
	}
	/**
	 * Entries are (int id, UTF string) pairs. Ids 1 to 3 are stored and any other id's string is
	 * discarded, so every entry must carry a string.
	 */
	public static void parserSimpleControlData(DataInputStream dis, StartGetData startGetData) throws IOException
	{
		int datalen = dis.readInt();
		int tab_num = dis.readInt();
		if(tab_num > 0){
			for(int i=0;i<tab_num;i++){
				int index = dis.readInt();
				String str = dis.readUTF();
				if (index == 1) {
					startGetData.setVersionUpdateCycle(str);
				} else if (index == 2) {
					startGetData.setTipAfterRegistSucc(str);
				}else if (index == 3){
					startGetData.setActionOnTipAfterRegistSucc(str);
				}
			}
		}
	}

	/**
	 * The time string is read before the length is checked and is always stored. The key count is
	 * present only when the length is positive. A count of zero or less leaves any earlier search
	 * keys in place.
	 */
	public static void parserSearchHotKeyList(DataInputStream dis, StartGetData startGetData) throws IOException
	{
		int datalen = dis.readInt();
		String hotKeyTime = dis.readUTF();
		if(datalen > 0){
			int count = dis.readInt();
			if(count > 0){
				List<String> keyList = new ArrayList<String>();
				for(int i=0;i<count;i++){
					keyList.add(dis.readUTF());
				}
				startGetData.setSearchKeys(keyList);
			}
		}
		startGetData.setSearchKeysTime(hotKeyTime);
	}
	/**
	 * The server list is replaced only when the count is positive; a count of zero keeps the
	 * previous list.
	 */
	public static void parserServerList(DataInputStream dis, StartGetData startGetData) throws IOException
	{
		int datalen = dis.readInt();
		int len = dis.readInt();
		if(len > 0){
			List<String> serverList = new ArrayList<String>();
			for(int i =0; i < len;i++){
				String str = dis.readUTF();
				serverList.add(str);
			}
			startGetData.setServerList(serverList);
		}
	}
	/**
	 * The image arrives as an int length plus raw bytes, read in full before decoding.
	 * BitmapFactory.decodeByteArray returns null for bytes it cannot decode, so the special logo
	 * may be set to null.
	 */
	public static void parserCustomizeLogo(DataInputStream dis,
			StartGetData startGetData) throws IOException
	{
		int datalen = dis.readInt();
		String starttime = dis.readUTF();
		String endtime = dis.readUTF();
		int imLen = dis.readInt();
		byte[] imArr = readBytes(dis, imLen);
		startGetData.setLogoStarttime(starttime);
		startGetData.setLogoEndtime(endtime);
		Bitmap bitmap = BitmapFactory.decodeByteArray(imArr, 0, imLen);//specialLogo
		startGetData.setSpecialLogo(bitmap);
	}
	/**
	 * Entries are (int id, UTF string) pairs, and every case reads exactly one string, so any id
	 * keeps the stream aligned. Ids 5 and 6 both set the phone number URL, so the later one in the
	 * stream wins.
	 */
	public static void parserCommunityAdr(DataInputStream dis,
			StartGetData startGetData) throws IOException
	{
		int datalen = dis.readInt();
		int tab_num = dis.readInt();
		for (int i = 0; i < tab_num; i++) {
			int communityAdrId = dis.readInt();
			
			switch (communityAdrId) {
			case 1:
				dis.readUTF();//废弃
				break;
			case 2:
				dis.readUTF();//废弃
				break;
			case 3:
				dis.readUTF();//废弃
				break;
			case 4:
				dis.readUTF();//废弃
				break;
			case 5:
				startGetData.setPhoneNumUrl(dis.readUTF());
				break;
			case 6:
				startGetData.setPhoneNumUrl(dis.readUTF());
				break;
			case 7:
				startGetData.setForgetPWUrl(dis.readUTF());
				break;
			case 8:
				startGetData.setProtectPWUrl(dis.readUTF());
				break;
			case 9:
				startGetData.setBindPhoneChinaMobile(dis.readUTF());
				break;
				
			case 10:
				startGetData.setBindPhoneChinaUnicom(dis.readUTF());
				break;
				
			case 11:
				startGetData.setBindPhoneChinaTelecom(dis.readUTF());
				break;
				
			case 12:
				startGetData.setRegUrl(dis.readUTF());
				break;
				
			case 13:
				startGetData.setLoginUrl(dis.readUTF());
				break;
			case 14:
				startGetData.setAuthCodeUrl(dis.readUTF());
				break;

			case 15:
				startGetData.setCheckUserExists(dis.readUTF());
				break;
				
			case 16:
				startGetData.setChangePwdUrl(dis.readUTF());
				break;
				
			case 17:
				dis.readUTF();//废弃
				break;
				
			case 18:
				startGetData.setBindQQUrl(dis.readUTF());
				break;
				
			case 19:
				startGetData.setSmsCodeCheck(dis.readUTF());
				break;
				
			case 20:
				startGetData.setSmsDownCodeUrl(dis.readUTF());
				break;
			case 21://阿里支付
				startGetData.setAliPayOrderUrl(dis.readUTF());
				break;
			case 22://动漫支付
				startGetData.setCartoonPayList(dis.readUTF());
				break;
				
			case 23://服务器地址
				String serverUrl = dis.readUTF();
				// readUTF never yields null, so in practice an empty string is what keeps the
				// current process-wide ServerConfig.serverUrl.
				if(!serverUrl.equals("") && serverUrl != null) {
					ServerConfig.serverUrl = serverUrl;
				}
				
				break;
			case 24://MM支付
				startGetData.setMobileMMUrl(dis.readUTF());
				break;
			case 25:
				String wxstr = dis.readUTF();
				Log.e("ParserControl", "wx appid=>" + wxstr);
				startGetData.setWxAppId(wxstr);
				break;
			case 26:
				String wxstr2 = dis.readUTF();
				startGetData.setWxAppKey(wxstr2);
				break;	
			case 27:
				String wxstr3 = dis.readUTF();
				startGetData.setWxPartnerId(wxstr3);
				break;	
				
			case 28:
				startGetData.setCodeContentChinaMobile(dis.readUTF());
				break;
				
			case 29:
				startGetData.setCodeContentChinaUnicom(dis.readUTF());
				break;
				
			case 30:
				startGetData.setCodeContentChinaTelecom(dis.readUTF());
				break;

			case 31:
				startGetData.setCodeRegex(dis.readUTF());
				break;
			case 32:
				startGetData.setGooglePayUrl(dis.readUTF());
				break;
			default:
				dis.readUTF();
				break;
			}
		}
	}
	/**
	 * Skips a block of unknown type using its length prefix. A zero or negative length reads
	 * nothing more.
	 */
	private static void parserDefault(DataInputStream dis) throws IOException
	{
		int datalen = dis.readInt();
		if (datalen > 0) {
			readBytes(dis, datalen);
		}
	}

	/**
	 * Reads exactly len bytes, looping because read may return fewer. A negative length throws
	 * IOException, and a stream that ends first throws EOFException. The initial buffer is capped
	 * at 8192, so a large declared length does not allocate up front. For example, len 20000 with
	 * full reads takes chunks of 8192, 8192 and 3616. A length of 0 returns an empty array.
	 */
	private static byte[] readBytes(DataInputStream dis, int len) throws IOException
	{
		if (len < 0) {
			throw new IOException("invalid length: " + len);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(len, 8192));
		byte[] chunk = new byte[8192];
		int remaining = len;
		while (remaining > 0) {
			int n = dis.read(chunk, 0, Math.min(remaining, chunk.length));
			if (n < 0) {
				throw new EOFException();
			}
			out.write(chunk, 0, n);
			remaining -= n;
		}
		return out.toByteArray();
	}
	
	/**
	 * Reads bytes until a zero byte or the end of the stream, since the loop stops at 0 or -1.
	 * Each byte becomes a char in the range 0 to 255, and ISO-8859-1 turns the chars back into the
	 * same bytes, so the UTF-8 decode recovers multi-byte text.
	 */
	private static void smsInfoParser(ProtocolResponse preData, ProtocolCallback parserObserver) throws IOException
	{
		if (parserObserver.isRecycle()) {
			return;
		}
		
		DataInputStream dis = preData.getStream();
		
		StringBuffer sb = new StringBuffer();
		int c = -1;
		while ((c = dis.read()) > 0) {
			sb.append((char)c);
		}
		
		byte[] btArr = sb.toString().getBytes("ISO-8859-1");
		String str = new String(btArr, "UTF-8");
		SmsInfo smdInfo = new SmsInfo(str);
		
		parserObserver.dispatchData(smdInfo, preData.getTag());
	}

	/**
	 * 解析包月书单 协议
	 * @param preData
	 * @param parserObserver
	 * @throws IOException 
	 */
	private static void monthlyBooklistParser(ProtocolResponse preData, ProtocolCallback parserObserver) throws IOException
	{
		if (parserObserver.isRecycle()) {
			return;
		}
		
		DataInputStream dis = preData.getStream();
		
		int groupid = dis.readInt();
		int currentIndex = dis.readInt();
		String nextGroupIdStr = dis.readUTF();
		DCMonthlyBookList data = new DCMonthlyBookList(groupid, currentIndex, nextGroupIdStr);
		parserObserver.dispatchData(data, preData.getTag());
	}
	
	/**
	 * The header is read and discarded, then the body's controls are dispatched one by one.
	 */
	private static void ActionResultParser(ProtocolResponse preData, ProtocolCallback parserObserver) throws Exception
	{
		if (parserObserver.isRecycle()) {
			return;
		}
		readProtocolHead(preData.getStream());
		readProtocolBody(preData, parserObserver);
	}

	/**
	 * This reads the same way as ActionResultParser: the header is discarded and the body's
	 * controls are dispatched.
	 */
	private static void startDisplayAtTimeParser(ProtocolResponse preData, ProtocolCallback parserObserver) throws Exception
	{
		if (parserObserver.isRecycle()) {
			return;
		}
		readProtocolHead(preData.getStream());
		readProtocolBody(preData, parserObserver);
	}

	/**
	 * Reads version, encoder, length, an app constant and a GUID. Any failure, including a short
	 * stream, dispatches a null control with the tag instead of throwing, so listeners must accept
	 * null.
	 */
	private static void autoLoginParser(ProtocolResponse preData, ProtocolCallback parserObserver) throws IOException
	{
		if (parserObserver.isRecycle()) {
			return;
		}
		DataInputStream dis = preData.getStream();
		AutoLoginInfo loginInfo;
		try {
			String protocolVerStr = dis.readUTF();
			String enCoder = dis.readUTF();
			int datalen = dis.readInt();
			int appConstInt = dis.readInt();
			String guidStr = dis.readUTF();
			loginInfo = new AutoLoginInfo(protocolVerStr, enCoder, datalen, appConstInt, guidStr);
			parserObserver.dispatchData(loginInfo, preData.getTag());
		} catch (Exception e) {
			parserObserver.dispatchData((IControl) null, preData.getTag());
		}
		
	}
	
	/**
	 * This is the same layout as autoLoginParser without the trailing GUID, which is passed as an
	 * empty string. Failures likewise dispatch null.
	 */
	private static void autoLoginGoParser(ProtocolResponse preData, ProtocolCallback parserObserver) throws IOException
	{
		if (parserObserver.isRecycle()) {
			return;
		}
		DataInputStream dis = preData.getStream();
		AutoLoginInfo loginInfo;
		try {
			String protocolVerStr = dis.readUTF();
			String enCoder = dis.readUTF();
			int datalen = dis.readInt();
			int appConstInt = dis.readInt();
			loginInfo = new AutoLoginInfo(protocolVerStr, enCoder, datalen, appConstInt, "");
			parserObserver.dispatchData(loginInfo, preData.getTag());
		} catch (Exception e) {
			parserObserver.dispatchData((IControl) null, preData.getTag());
		}
		
	}
	
	/**
	 * 解析验证码信息
	 * @throws IOException 
	 */
	private static void verificationCodeInfoParser(ProtocolResponse preData, ProtocolCallback parserObserver) throws IOException
	{
		if (parserObserver.isRecycle()) {
			return;
		}
		DataInputStream dis = preData.getStream();
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		int i = -1;
		while((i = dis.read()) != -1){
			bout.write(i);
		}	
		bout.flush();
		byte[] imgBytes = bout.toByteArray();
		Bitmap bmp = BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length);
		VerificationCodeInfo data = new VerificationCodeInfo(bmp);
		parserObserver.dispatchData(data, preData.getTag());					
		bout.close();
	}
	
	/**
	 * The stream is turned into a JSONObject by ParserUtil, and a JSONException propagates to the
	 * caller. The type tells LoginInfo which login-family request produced the JSON.
	 */
	private static void loginParser(ProtocolResponse preData, ProtocolCallback parserObserver, ProtocolParserType type) throws JSONException
	{
		if (parserObserver.isRecycle()) {
			return;
		}
		JSONObject jobj = ParserUtil.steamToJsonObject(preData.getStream());
		parserObserver.dispatchData(new LoginInfo(jobj, type), preData.getTag());
	}
	
	/**
	 * Reads the header fields: logo URL, an int select type that is read only to advance past it,
	 * and a message. Then comes a count of entries, each with four UTF strings followed by a
	 * resource-type byte.
	 */
	private static void bookUpdateParser(ProtocolResponse preData, ProtocolCallback parserObserver) throws IOException {
		if (parserObserver.isRecycle()) {
			return;
		}
		
		DataInputStream dis = preData.getStream();
		
		String logoUrl = dis.readUTF();
		int selectType = dis.readInt();
		String msg = dis.readUTF();
		
		int size = dis.readInt();
		
		List<BookUpdateInfo> bookUpdatesList = new ArrayList<BookUpdateInfo>();
		
		for (int i = 0; i < size; i++) {
			String bookId = dis.readUTF();
			String imgUrl = dis.readUTF();
			String bookName = dis.readUTF();
			String author = dis.readUTF();
			byte restype = dis.readByte();
			
			BookUpdateInfo info = new BookUpdateInfo(bookId, imgUrl, bookName, author, restype);
			bookUpdatesList.add(info);
		}
		
		BookUpdateListInfo data = new BookUpdateListInfo(logoUrl, msg, bookUpdatesList);
		parserObserver.dispatchData(data, preData.getTag());
	}
	
	/**
	 * 解析版本检验协议 
	 * @param preData
	 * @throws IOException
	 */
	private static void versionControlParser(ProtocolResponse preData, ProtocolCallback parserObserver) throws IOException {
		if (parserObserver.isRecycle()) {
			return;
		}
		
		DataInputStream dis = preData.getStream();
		
		int num = dis.readInt();
		int len = dis.readInt();
		String url = dis.readUTF();
		String backup = dis.readUTF();
		VersionInfo versionValidationInfo = new VersionInfo(len, url, backup);		
		parserObserver.dispatchData(versionValidationInfo, preData.getTag());
	}
	
	/**
	 * 解析字节图片
	 * @throws IOException 
	 */
	private static void imageParser(ProtocolResponse preData, ProtocolCallback parserObserver) throws IOException
	{
		DataInputStream dis = preData.getStream();
		int tabSize = dis.readInt();
		if (parserObserver.isRecycle()) {
			return;
		}
		int num = dis.readInt();
		int len ;
		byte[] rawImg;
		for(int i = 0; i < num; i ++){
			String moduleName = dis.readUTF();
			len = dis.readInt();
			rawImg = readBytes(dis, len);
			ImageInfo imageInfo = new ImageInfo(moduleName, len, rawImg);
			parserObserver.dispatchData(imageInfo, preData.getTag());
		}
		
	}
	
	/**
	 * Reads the whole stream and decodes it with the platform default charset, which on Android is
	 * UTF-8.
	 */
	private static void parserStat(ProtocolResponse preData,ProtocolCallback parserObserver) throws IOException{
		if (parserObserver.isRecycle()) {
			return;
		}
		DataInputStream dis = preData.getStream();
		ByteBuffer buf = new ByteBuffer();
		int i = -1;
		while ((i = dis.read()) != -1) {
			buf.write(i);
		}
		String jsonStatArray = new String(buf.toByteArray());
		StatsticsData statsticsData = new StatsticsData(jsonStatArray);
		parserObserver.dispatchData(statsticsData, preData.getTag());
	}
	
	/**
	 * 解析 cmd协议
	 * @throws IOException 
	 */
	private static void protocolParser(ProtocolResponse preData,ProtocolCallback parserObserver) throws Exception
	{
		DataInputStream dis = preData.getStream();
		if (dis == null || parserObserver == null) {
			return;
		}
		readProtocolHead(dis);
		
		readProtocolBody(preData, parserObserver);
		
	}
	
	/**
	 * With a null key, TextUtils.isEmpty is true, so no value is captured and "" is returned; this
	 * only advances past the header.
	 */
	private static void readProtocolHead(DataInputStream dis) throws IOException {
		readProtocolHead(null, dis);
	}

	/**
	 * 解析header中key-value
	 * @param dis
	 * @throws IOException 
	 */
	private static String readProtocolHead(String key, DataInputStream dis) throws IOException {
		String value = "";
		String protocolVerStr = dis.readUTF();
		String encoding = dis.readUTF();
		
		int headerItemNum = dis.readInt();
		String headerKey;
		try {
			for (int i = 0; i < headerItemNum; i++) {
				headerKey = dis.readUTF();
				String temp = dis.readUTF();
				if (!TextUtils.isEmpty(key) && key.equals(headerKey)) {
					value = temp;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
		return value;
	}

	/**
	 * 解析cmd协议中数据
	 * @throws IOException
	 */
	private static void readProtocolBody(ProtocolResponse preData, ProtocolCallback parserObserver)
			throws Exception {
		if (parserObserver.isRecycle()) {
			return;
		}
		
		DataInputStream dis = preData.getStream();
		int num = dis.readInt();
		LogUtil.log("num:" + num);
		int controlsType = -1;
		int controlsLength = -1;
		for (int i = 0; i < num; i++) {
			
			controlsType = dis.readInt();
			controlsLength = dis.readInt();
			IControl controldata = null;
			if (isDC(controlsType)) {
				byte[] payload = readBytes(dis, controlsLength);
				byte[] decodeContent = PayloadDecoder.decode(payload);
				controldata = CFactory.factory(controlsType, decodeContent);
				//测试解析出来的数据
				String content = new String(decodeContent);
			} else if (isOC(controlsType)) {
				controldata = CFactory.factory(controlsType, dis);
			} else {
				if (controlsLength > 0) {
					readBytes(dis, controlsLength);
				}
				continue;
			}
			LogUtil.log("controlsType:"+controlsType);
			LogUtil.log("controlsLength:"+controlsLength);
			parserObserver.dispatchData(controldata, preData.getTag());
		}
	}

	/**
	 * An older entry point that adapts an IParserObserver. It reads the header while capturing the
	 * "isvip_free" value, then parses the body through a callback whose listener enriches some
	 * controls before forwarding them. Any exception is reported as onParserFailure with code 4.
	 */
	public static void oldProtocalParser(final ProtocolResponse preData, final IParserObserver parserObserver){
		DataInputStream dis = preData.getStream();
		if (dis == null || parserObserver == null) {
			return;
		}
		try {
			final String sIsvip_free = readProtocolHead("isvip_free", dis);
			ProtocolCallback cb = new ProtocolCallback(0);
			cb.addListener(new ProtocolListener() {
				
				@Override
				public void notNetConnection(ProtocolCallback cb) {
					
				}
				
				@Override
				public boolean isRecycle() {
					return false;
				}
				
				@Override
				public void handleData(ProtocolCallback cb, IControl data) {
					// Type 20008 fee lists get bookid, p and bookname taken from the request URL's
					// query parameters. Type 20007 book content gets the captured header value.
					// Both types lie in the DC range.
					if(20008 == data.getType()){
						DCFeeList dcFeeList = (DCFeeList)data;
						String url = preData.getUrl();
						int bookid = UrlParams.getInt(url, "bookid");
						String p = UrlParams.getString(url, "p");
						String bookName = UrlParams.getString(url, "bookname");
						dcFeeList.setP(p);
						dcFeeList.setBookId(bookid);
						dcFeeList.setBookName(bookName);
					}
					else if(20007 == data.getType()){
						DCBookContent dc = (DCBookContent)data;
						dc.setIsvip_free(sIsvip_free);
					}
					
					parserObserver.onParserDataSuccess(data);
				}
				
				@Override
				public void error(ProtocolCallback cb) {
					
				}
				
				@Override
				public void finish(ProtocolCallback cb) {
					
				}
			});
			
			readProtocolBody(preData, cb);
			
		} 
		catch (Exception e) {
			e.printStackTrace();
			parserObserver.onParserFailure((byte)4);
		}
	}

	/**
	 * The bounds are exclusive, so DC types are 20001 through 29998. For example, 20008 gives
	 * true, while 20000 and 29999 give false.
	 */
	public static boolean isDC(int tp) {
		if (tp > 20000 && tp < 29999) {
			return true;
		}
		return false;
	}

	/**
	 * The bounds are exclusive, so OC types are 30001 through 39998; 30000 and 39999 are not OC.
	 */
	public static boolean isOC(int tp) {
		if (tp > 30000 && tp < 39999) {
			return true;
		}
		return false;
	}
}
