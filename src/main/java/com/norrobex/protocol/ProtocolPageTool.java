package com.norrobex.protocol;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.norrobex.AppConfig;
import com.norrobex.BaseActivity;
import com.norrobex.ProtocolHost;
import com.norrobex.activity.BookServerPageActivity;
import com.norrobex.appcenter.AppCenterActivity;
import com.norrobex.category.BookCategoryBookListActivity;
import com.norrobex.dialog.MessageDialog;
import com.norrobex.dialog.TipDialog;
import com.norrobex.net.ProtocolCallback;
import com.norrobex.net.ProtocolListener;
import com.norrobex.net.ProtocolManager;
import com.norrobex.limitFree.LimitFreeActivity;
import com.norrobex.monthly.MonthlyListActivity;
import com.norrobex.protocol.control.IControl;
import com.norrobex.protocol.control.baseControl.BCButton;
import com.norrobex.protocol.control.baseControl.BCHyperlink;
import com.norrobex.protocol.control.baseControl.BCImage;
import com.norrobex.protocol.control.baseControl.BCInputbox;
import com.norrobex.protocol.control.baseControl.BCText;
import com.norrobex.protocol.control.otherControl.OCCommonPage;
import com.norrobex.protocol.control.otherControl.OCPopupPage;
import com.norrobex.protocol.control.otherControl.OCToast;
import com.norrobex.protocol.data.RecInfo;
import com.norrobex.rank.BookRankActivity;
import com.norrobex.readpage.BookReadActivity;
import com.norrobex.recharge.RechargeActivity;
import com.norrobex.rechargerecord.BookRechargeRecordActivity;
import com.norrobex.recom.BookRecomActivity;
import com.norrobex.sign.SignActivity;
import com.norrobex.superbook.SuperBookActivity;
import com.norrobex.topic.BookTopicActivity;
import com.norrobex.topic.BookTopicItemActivity;
import com.norrobex.util.ScreenUtil;
import com.norrobex.util.UrlParams;
import com.norrobex.view.ControlPage;
import com.norrobex.view.dialog.RechargeDialog;
import com.norrobex.webView.X5WebViewActivity;
import com.jb.share.ShareHelper;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.ViewFactory.RecInfoJumper;
import jb.activity.mbook.bean.rxbus.AdWallEvent;
import jb.activity.mbook.manager.AdWallManager;
import jb.activity.mbook.ui.MessageActivity;
import jb.activity.mbook.ui.user.LoginActivity;

public class ProtocolPageTool {
	
	/**
	 * dialog方式的控件页 
	 */
	public static ControlPage handleControlPage(ProtocolHost host,IControl rootControl)
	{
		if(rootControl != null && host != null)
		{
		    if(30002 == rootControl.getType())
		    {
		        OCPopupPage ppPage = (OCPopupPage)rootControl;
		        if(-2098 == ppPage.getFunid())
		        {
		            if(!RechargeDialog.isDialogShowing())
		            {
		                RechargeDialog rdg = new RechargeDialog(host.getActivity(),ppPage);
		                rdg.show();
		            }
		            return null;
		        }
		    }
		    int controlType = rootControl.getType();
		    if((30003 == controlType) ||(30002 == controlType))
		    {
		    	OCCommonPage pageDo = (OCCommonPage)rootControl;
		    	int handleIndex = (30002 == controlType) ? 1 : -1;
		        Resources res = host.getActivity().getResources();
		        int margin = 10;
		        if(1 == handleIndex){//弹窗
		            int outMargin = res.getDimensionPixelSize(R.dimen.popOutPaddingHorForProtcl) + res.getDimensionPixelSize(R.dimen.popPaddingHor);
		            pageDo.maxWidth = (int) (ScreenUtil.screenWidth - outMargin*2);
		            pageDo.maxHeight = (int) (ScreenUtil.screenHeight*2f/3f);
		            margin = res.getDimensionPixelSize(R.dimen.popPaddingHor);
		        }else{//整页，去掉标题栏高度
		            int topHeight = res.getDimensionPixelSize(R.dimen.topview_height);
		            pageDo.maxWidth = (int) (ScreenUtil.screenWidth);
		            pageDo.maxHeight = (int) (ScreenUtil.screenHeight - topHeight);
		        }
                decorateCommomPage(pageDo);
                if(!pageDo.isLayout){
	            	//设置当前页内控件的布局
					ProtocolLayout layout = new ProtocolLayout(pageDo, (int) (AppConfig.scale * 10f), (int) (AppConfig.scale * 20f),margin);
					layout.layout();
					pageDo.isLayout = true;
	            }
		        return new ControlPage(host, pageDo);
		    }
		}
		return null;
	}
	
	private static void decorateCommomPage(OCCommonPage pageDo) {
		if (pageDo.isDecorate) {
			return;
		}
		pageDo.isDecorate = true;
		if (-1 == pageDo.getBgColor()) {
			pageDo.mBgColorDrawable = new ColorDrawable(Color.WHITE);
		} else {
			pageDo.mBgColorDrawable = new ColorDrawable((int) pageDo.getBgColor());
		}
		List<IControl> controls = pageDo.getControls();
		for (int i = 0, n = controls.size(); i < n; i++) {
			IControl baseControl = controls.get(i);
			handleSpecailInfoForBCControl(baseControl);
		}
	}
	/**
	 * 按屏幕缩放比例处理控件的字体和尺寸
	 * 
	 * @param bcControl
	 */
	private static void handleSpecailInfoForBCControl(IControl bcControl) {
		int type = bcControl.getType();
		boolean needChange = AppConfig.scale != 1 ? true : false;
		int maxW, maxH;
		switch (type) {
		case 10001: {// 字体处理
			BCText ui = ((BCText) bcControl);
			if (-1 == ui.getFontsize()) {
				ui.setFontsize(AppConfig.defaultFontSize);
			} else if (needChange) {
				ui.setFontsize((int) (ui.getFontsize() * AppConfig.scale));
			}
			if (-1 == ui.getColor()) {
				ui.setColor(Color.BLACK);
			}
		}
			break;
		case 10006: {// 字体处理
			BCInputbox ui = ((BCInputbox) bcControl);
			if (-1 == ui.getFontsize()) {
				ui.setFontsize(AppConfig.defaultFontSize);
			} else if (needChange) {
				ui.setFontsize((int) (ui.getFontsize() * AppConfig.scale));
			}
		}
			break;
		case 10004:// 字体处理
		case 10007: {// 字体处理
			BCButton ui = ((BCButton) bcControl);
			maxW = (int) (ScreenUtil.screenWidth - 20);
			maxH = (int) (ScreenUtil.screenHeight);
			ui.w = calculatePix(needChange, ui.getWidth(), maxW, true);
			ui.h = calculatePix(needChange, ui.getHeight(), maxH, false);
			if (-1 == ui.getFontsize()) {
				ui.setFontsize(AppConfig.defaultFontSize);
			} else if (needChange) {
				ui.setFontsize((int) (ui.getFontsize() * AppConfig.scale));
			}
		}
			break;
		case 10003: {// 尺寸处理
			BCImage ui = ((BCImage) bcControl);
			maxW = (int) (ScreenUtil.screenWidth - 20);
			maxH = (int) (ScreenUtil.screenHeight);
			ui.w = calculatePix(needChange, ui.getWidth(), maxW, true);
			ui.h = calculatePix(needChange, ui.getHeight(), maxH, false);
		}
			break;
		case 10002: {// 字体处理
			BCHyperlink ui = ((BCHyperlink) bcControl);
			if (-1 == ui.getFontsize()) {
				ui.setFontsize(AppConfig.defaultFontSize);
			} else if (needChange) {
				ui.setFontsize((int) (ui.getFontsize() * AppConfig.scale));
			}
		}
			break;
		}
	}
	
	private static int calculatePix(boolean needChange, String value, int max, boolean checkMax) {
		if (value.indexOf('%') != -1) {// 百分比形式
			int p = Integer.parseInt(value.substring(0, value.length() - 1));
			return max * p / 100;
		} else {
			int width = Integer.parseInt(value);
			if (needChange) {
				width = (int) (width * AppConfig.scale);
			}
			return (width > max && checkMax) ? max : width;
		}
	}
	public static boolean handleServerOrder(final ProtocolHost host,final DialogInterface dialog,final ProtocolListener pl,
			String outx, int keyType) {
		return handleServerOrder(host, dialog, pl, outx, keyType, null, null);
	}

	public static boolean handleServerOrder(ProtocolHost host,final DialogInterface dialog,final ProtocolListener pl,
			String outx, int keyType, String[] extKeys, String[] extValues) {
		final Activity activity = host.getActivity();
		if (outx == null || outx.length() == 0)
			return false;
		boolean local = outx.startsWith("local://");
		int funid = 0;
		funid = UrlParams.getIntParam(outx,"funid");

	    int rtype=UrlParams.getIntParam(outx, "rtype");
		
		if(rtype!=0){
			String detail = UrlParams.getStringParam(outx, "desc");
			int bookId=UrlParams.getIntParam(outx, "id");
			bookId=bookId<=0?UrlParams.getIntParam(outx, "bookid"):bookId;
			String specname = UrlParams.getStringParam(outx, "specname");
			String pubtime = UrlParams.getStringParam(outx, "pubtime");
			String bookname = UrlParams.getStringParam(outx, "bookname");
			
			int number = UrlParams.getIntParam(outx, "number");
			
			String href = UrlParams.getStringParam(outx, "href");
		
			String name = UrlParams.getStringParam(outx, "name");
			String imgsrc = UrlParams.getStringParam(outx, "imgsrc");
			
			int navie = UrlParams.getIntParam(outx, "st");
			
			int btype = UrlParams.getIntParam(outx, "ty");
			
			int libId=UrlParams.getIntParam(outx, "lid");//父库id
			int mid=UrlParams.getIntParam(outx, "mid");//所属库id
			
			RecInfo info = new RecInfo();
			info.setrType(rtype);
			info.setId(bookId);
			info.setSpecname(specname);
			info.setPubtime(pubtime);
			info.setNumber(number);
			info.setBookname(bookname);
			info.setDetail(detail);
			info.setHref(href);
			info.setName(name);
			info.setImgsrc(imgsrc);		
			
			info.setJumpFunid(funid);
			info.setSt(navie);
			info.setTy(btype);
			info.setLid(libId);
			info.setMid(mid);
			
			RecInfoJumper.getInstance().jump(activity,info);
			
			return true;
		}

		if (local) {
			if (isProtocalFuntion(host,outx)) {
				return true;
			} else if (-3001 == funid) {// 收起键盘并关闭当前窗口
				if (((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).isActive()) {
			        InputMethodManager imm = (InputMethodManager)activity. getSystemService(Context.INPUT_METHOD_SERVICE);
			        if (imm != null && activity.getCurrentFocus()!=null && activity.getCurrentFocus().getWindowToken() != null) {
			            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			        }
				}

				if(dialog!=null)
					dialog.cancel();	
				else{
					activity.finish();
				}	
				return true;
			} 
			else if (-2050 == funid) {
				host.forceExit();
				return true;
			} 
		} else {
			if (4022 == funid) {// 显示充值中心
				Intent topupIntent = new Intent(activity, RechargeActivity.class);
				activity.startActivity(topupIntent);
				return true;
			} else if (4495 == funid || 4106 == funid) {// 应用中心
				if(AppConfig.switchConfig!=null&&AppConfig.switchConfig.getAppOnOff()==0){
					Intent intent = new Intent(activity, AppCenterActivity.class);
					intent.putExtra("appCenter_funid", funid);
					activity.startActivity(intent);
				}
					return true;
			} else if(4006== funid){//话题详情
				BookTopicItemActivity.start(activity, outx);
				return true;
			} else if(4009== funid){//在线阅读
				int bookid=UrlParams.getIntParam(outx,"bookid");
				bookid=bookid==0?UrlParams.getIntParam(outx,"id"):bookid;
				String bookname=UrlParams.getStringParam(outx,"bookname");			
				bookname=bookname==null||bookname.equals("")?UrlParams.getStringParam(outx,"name"):bookname;
				BookReadActivity.start(activity, bookid, bookname);
				return true; 
			} else if(4481==funid){//全部包月图书
				Intent sIntent = new Intent(activity,MonthlyListActivity.class);
        		activity.startActivity(sIntent);
				return true;
			} else if(4485==funid){//限免列表
				Intent sIntent = new Intent(activity,LimitFreeActivity.class);
				String detail = UrlParams.getStringParam(outx, "desc");
				String imgsrc = UrlParams.getStringParam(outx, "imgsrc");
				sIntent.putExtra("extra_detail", detail);
				sIntent.putExtra("extra_picsrc", imgsrc);
        		activity.startActivity(sIntent);
				return true;
			} else if(4454==funid){//超值特价
				activity.startActivity(new Intent(activity, SuperBookActivity.class));
				return true;
			} else if(4678==funid){
				host.openBookstore();
		    	return true;
		    } else if(4012 == funid){//启动书城
				host.openCategory();
				return true;	
			}else if(4005== funid){//话题页
				Intent sIntent=new Intent();
				sIntent.setClass(activity, BookTopicActivity.class);
				activity.startActivity(sIntent);
				return true;
			} else if(4565==funid){//签到 
				Intent sIntent = new Intent(activity,SignActivity.class); 
				activity.startActivity(sIntent);
				return true; 
			} else if(4516==funid){//书城的分课列表
				Intent sIntent = new Intent(activity,BookCategoryBookListActivity.class);
				ArrayList<String> list=new ArrayList<String>();
				list.add(""+UrlParams.getIntParam(outx, "st"));//所属库系统库id
				list.add(UrlParams.getStringParam(outx, "name"));
				list.add(""+UrlParams.getIntParam(outx, "lid"));//父库id
				list.add(""+UrlParams.getIntParam(outx, "mid"));//所属分类
				String id = UrlParams.getStringParam(outx, "id");
				id = (id==null?"":id);
				list.add(id);
        		sIntent.putStringArrayListExtra("data", list);
        		activity.startActivity(sIntent);
				return true;
			} else if(4014==funid){//充值记录
				Intent sIntent = new Intent(activity,BookRechargeRecordActivity.class);
				activity.startActivity(sIntent);
				return true;
			} else if(4457==funid){//消息
				Intent sIntent = new Intent(activity,MessageActivity.class);
				activity.startActivity(sIntent);
				return true;
			} else if (-2080 == funid) {// 公共充值界面
				String rechargeUrlFromServer = UrlParams.getDecodedParam(outx, "outx");
				Intent topupIntent = new Intent(activity, RechargeActivity.class);
				topupIntent.putExtra(RechargeActivity.EXTRA_URL, rechargeUrlFromServer);
				activity.startActivity(topupIntent);
				return true;
			} else if(-2081==funid){//公共X5页面
				String url = UrlParams.getDecodedParam(outx, "outx");
				Intent sIntent = new Intent(activity,X5WebViewActivity.class);
				sIntent.putExtra("type", 0);
                sIntent.putExtra("url", url);
				activity.startActivity(sIntent);
				return true;
			} else if(4300 == funid){//推荐列表
				Intent sIntent = new Intent(activity,BookRecomActivity.class);
				sIntent.putExtra("funid", 4300);
				sIntent.putExtra("name", activity.getString(R.string.free));
				activity.startActivity(sIntent);
				return true;
			} else if(4002 == funid){//排行
				activity.startActivity(new Intent(activity, BookRankActivity.class));
				return true;
			} else if(4568 == funid){//积分墙
				if(AdWallManager.getInstance().hasAd()){
					AdWallManager.getInstance().post(new AdWallEvent());
				}
				return true;
			}
		}
		// 联网取数据
		ProtocolCallback pc = new ProtocolCallback(outx);
		if(extKeys!=null&&extValues!=null&&extValues.length==extKeys.length){
			for(int i=0;i<extValues.length;i++){
				pc.addParam(extKeys[i], extValues[i]);
			}
		}
		if(pl==null&&activity!=null){
			activity.showDialog(BaseActivity.DIALOG_LOADING);// 加载中对话框
		}
		pc.setUseCache(false);
		if(pl!=null){
			pc.setListener(pl, true);
		}else{
			pc.setListener(new ProtocolListener() {
				@Override
				public void finish(ProtocolCallback pc) {
					if (activity == null || activity.isFinishing()) {
						return;
					}
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							host.dismissDialog(BaseActivity.DIALOG_LOADING);
						}
					});
				}

				@Override
				public void handleData(ProtocolCallback pc, IControl rootControl) {
					if (activity == null || activity.isFinishing()) {
						return;
					}
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							handle_OC_Control(host,pc, rootControl);
						}
					});
				}

				@Override
				public boolean isRecycle() {
					return false;
				}

				@Override
				public void error(ProtocolCallback pc) {
					if (activity == null || activity.isFinishing()) {
						return;
					}
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(activity, R.string.net_state_no_well, Toast.LENGTH_SHORT).show();
						}
					});
				}

				@Override
				public void notNetConnection(ProtocolCallback pc) {
					if (activity == null || activity.isFinishing()) {
						return;
					}
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(activity, R.string.net_state_no_well, Toast.LENGTH_SHORT).show();
						}
					});
				}
		    }, true);
		}
		ProtocolManager.getInstance().submit(pc);
		return true;
	}
	/** 处理界面 */
	public static void handle_OC_Control(ProtocolHost host, ProtocolCallback pc,IControl rootControl) {
		int controlType = rootControl.getType();
		if (30003 == controlType) {// 定向服务界面
		    BookServerPageActivity.start(host.getActivity(), (OCCommonPage) rootControl, pc.getData());
        } else if (30002 == controlType) {// dialog方式的定向服务页
            OCPopupPage pp = (OCPopupPage) rootControl;
            ControlPage cp = handleControlPage(host,rootControl);
            if (cp != null) {
                host.showPageDialog(0, cp, "", pp.getTitle(), pp.getLstr(), pp.getRstr(), pp.getLaction(),pp.getRaction());
            }
        } else if (30001 == controlType) {
            OCToast ot = (OCToast) rootControl;
            Toast.makeText(host.getActivity(), ot.getMsg(),ot.getShowTime()).show();
        }
	}

	public static boolean handleServerOrder(ProtocolHost host, DialogInterface dialog, String outx, int keyType) {
		return handleServerOrder(host, dialog, null, outx, keyType);
	}

	private static boolean isProtocalFuntion(ProtocolHost host,String url) {
		Activity activity = host.getActivity();
		int funid = 0;
		if (url.indexOf("funid") != -1)
			funid = Integer.parseInt(UrlParams.getStringParam(url,"funid"));
		if (-2080 == funid) {// 打开充值链接
			url = UrlParams.getDecodedParam(url, "outx");
			UrlParams.openUrl(activity, url);
			return true;
		} else if (-2050 == funid) {// 关闭服务
			try {
				int status = Integer.parseInt(UrlParams.getStringParam(url,"force"));
				if (status == 0)
					host.forceExit();
				else if (status == 1)
					android.os.Process.killProcess(android.os.Process.myPid());
			} catch (Exception e) {
			}
			return true;
		} else if (url.startsWith("local://sms")) { // 短信
			try {
				String to = UrlParams.getStringParam(url,"to");
				String content = UrlParams.getStringParam(url,"content");
				UrlParams.sendSms(host, to, content, null);
			} catch (Exception e) {
			}
			return true;
		} else if (url.startsWith("local://tel")) { // 拨打 Tel
			String phone = UrlParams.getStringParam(url,"phone");
			if(UrlParams.hasPermission(activity, Manifest.permission.CALL_PHONE)){
				try {
					Uri uri = Uri.parse("tel:"+phone);
					Intent intent = new Intent(Intent.ACTION_CALL, uri);
					activity.startActivity(intent);
				} catch (Exception e) { 
					e.printStackTrace();
					try {
						Toast.makeText(activity, activity.getResources().getString(R.string.exception), Toast.LENGTH_LONG).show();
						Uri uri = Uri.parse("tel:"+phone);
						Intent intent = new Intent(Intent.ACTION_DIAL, uri);
						activity.startActivity(intent);
					} catch (Exception e1){
						Toast.makeText(activity, activity.getResources().getString(R.string.exception), Toast.LENGTH_LONG).show();	
					}
				}
			}else{
				String tmsg = activity.getString(R.string.protocol_1) + phone;
				host.showPageDialog(-2082, null, tmsg, activity.getString(R.string.tip_title), activity.getString(R.string.sure), null, null, null);
			}
			return true;
		} else if (-2044 == funid || -2047 == funid) {// 刷新sessionid
			if (!(AppConfig.getToken().equals(""))) {
				host.refreshSession();
			}
			return true;
		} else if (-2060 == funid) {// 启动充值界面
			activity.startActivity(new Intent(activity, RechargeActivity.class));
			return true;
		} else if (-2031 == funid) {// 手动登录页面
			activity.startActivity(new Intent(activity, LoginActivity.class));
			return true;
		} else if (-88 == funid) {// 启动网络书架   
			host.openShelf();
			return true;
		} else if (-1189 == funid) {// 启动网络书店
			host.openBookstore();
			return true;	
		} else if (4628 == funid) {// 启动历史
			host.openHistory();
			return true;	
		}else if(4007 == funid){//充值中心
			host.openRecharge();
			return true;
		} else if (-1190 == funid) {// 弹出消息通知窗
			String url2 = UrlParams.getDecodedParam(url, "outx");
			String msg = UrlParams.getDecodedParam(url, "alt");
			MessageDialog dlg = new MessageDialog(activity);// 消息窗口显示
			dlg.setUrl(url2);
			dlg.setMessage(msg);
			dlg.display();
			return true;
		} else if (-1191 == funid) {// 弹出提示窗
			String msg = UrlParams.getStringParam(url, "msg");
			float txtSize = UrlParams.getFloatParam(url, "x", 0);
			float txtScaleX = UrlParams.getFloatParam(url, "y1", 0);
			float txtScaleY = UrlParams.getFloatParam(url, "y2", 0);
			int type = UrlParams.getIntParam(url, "tipType", 0);
			String suffix = UrlParams.getStringParam(url, "outx");
			suffix = URLDecoder.decode(suffix);
			TipDialog dlg = new TipDialog(activity,txtSize,txtScaleX,txtScaleY,msg, type);
			dlg.setOutx(suffix);
			dlg.display();
			return true;
		}else if (-1200 == funid) {// 分享功能
			String url2 = UrlParams.getStringParam(url, "outx");
			int type = UrlParams.getIntParam(url, "keytype", 1);
			String title = UrlParams.getStringParam(url, "title");
			String summary = UrlParams.getStringParam(url, "summary");
			String target_url = UrlParams.getStringParam(url, "targeturl");
			String imgurl = UrlParams.getStringParam(url, "imageurl");
			String appname = UrlParams.getStringParam(url, "appname");
			int extInt = UrlParams.getIntParam(url, "extint", 1);
			Bundle share = new Bundle();
			if(type == 1){//分享网页
				share.putInt("req_type", 1);  
				share.putString("title",title);  
				share.putString("summary", summary);
				share.putString("targetUrl",target_url);  
				share.putString("imageUrl",imgurl);  
				share.putString("appName", appname);
			}else if(type == 5){//分享图片
				share.putInt("req_type", 5);  
				share.putString("appName", appname);
				share.putString("imageLocalUrl", imgurl);
			}else if(type == 6){
				share.putInt("req_type", 6);  
				share.putString("title", title);
				share.putString("summary", summary);
				share.putString("imageUrl", imgurl);
				share.putString("appName", appname);
			}
			ShareHelper.getInstance().share(host, share, url2);
			return true;													
		}else if (-1201 == funid) {// 分享功能（图片列表）
			String url2 = UrlParams.getStringParam(url, "outx");
			int type = UrlParams.getIntParam(url, "keytype", 1);
			String title = UrlParams.getStringParam(url, "title");
			String summary = UrlParams.getStringParam(url, "summary");
			String target_url = UrlParams.getStringParam(url, "targeturl");
			String imgurl = UrlParams.getStringParam(url, "imageurl");
			String appname = UrlParams.getStringParam(url, "appname");
			int extInt = UrlParams.getIntParam(url, "extint", 1);
			Bundle share = new Bundle();
			if(type == 1){//分享网页
				ArrayList<String> imageUrls = new ArrayList<String>();
				imageUrls.add(imgurl);
				share.putInt("req_type", 1);
				share.putString("title", title);
				share.putString("summary", summary);
				share.putString("targetUrl", target_url);
				share.putStringArrayList("imageUrl", imageUrls);
			}
			ShareHelper.getInstance().shareToQzone(host, share, url2);
			return true;													
		}
		
		return false;
	}
}
