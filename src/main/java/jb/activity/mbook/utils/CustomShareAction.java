/*
 * Shares content to WeChat chat or moments, QQ, Qzone or the system share sheet, depending on the
 * platform chosen. Callers configure the platform, share type and content through chained setters
 * and then call share(), which routes to the platform-specific helper. WeChat messages are built
 * as webpage messages with an optional 120x120 thumbnail, taken from a downloaded image or an app
 * resource. QQ and Qzone shares go through the Tencent SDK with a static listener, which
 * onActivityResult later hands back to the SDK so that success, error or cancel callbacks reach
 * the share utilities.
 */
package jb.activity.mbook.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.adpublic.common.share.AdPublicPlatformConfig;
import com.adpublic.common.share.AdPublicShare;
import com.adpublic.common.share.AdPublicShareContent;
import com.adpublic.common.share.AdPublicShareUtils;
import com.adpublic.common.share.SharePlatform;
import com.adpublic.common.share.ShareType;
import com.adpublic.common.share.platform.QQZone;
import com.adpublic.common.share.wxtail.ShareContext;
import com.adpublic.common.utils.ImageUtil;
import com.adpublic.common.utils.LogUtil;
import com.norrobex.AppConfig;
import com.norrobex.util.LogUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Holds one share configuration per instance; platform, shareType and shareContent must all be set
 * before share() runs, because the switch in share() reads them without defaults.
 */
public class CustomShareAction extends AdPublicShare {

    /**
     * Static, so the listener created by the most recent q2Share call on any instance is the one
     * onActivityResult uses; it stays null until a QQ or Qzone share has started.
     */
    public static ShareListener baseUiListener; 

    private Activity activity;
    private SharePlatform platform;
    /**
     * Created and registered in the constructor and reused by every WeChat request this instance
     * sends.
     */
    private IWXAPI wxApi;
    private ShareType shareType;
    private AdPublicShareContent shareContent;
    
    private String imagePath;
    
    /**
     * Bound to the main looper so the chooser starts on the UI thread; it reads imagePath when a
     * message arrives and then clears it, so the path must be set before each message is sent.
     */
    private Handler shareHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)) );
            shareIntent.setType("image/*");
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(Intent.createChooser(shareIntent, "分享"));
            imagePath = "";

        }
    };
    
    /**
     * Registers the app id with WeChat at construction so later sendReq calls on wxApi are
     * accepted by the WeChat client.
     */
    public CustomShareAction(Activity act) {
        if(act != null){
            activity = new WeakReference<Activity>((act)).get();
        } 
        //注册到微信
        wxApi = WXAPIFactory.createWXAPI(act, AppConfig.getAppId());
        wxApi.registerApp(AppConfig.getAppId());
    }

    /**
     * Each setter returns this so configuration can be chained before share().
     */
    @Override
    public CustomShareAction setPlatform(SharePlatform share_media) {
        this.platform = share_media;
        return this;
    }
    
    @Override
    public CustomShareAction setShareType(ShareType shareType) {
        this.shareType = shareType;
        return this;
    }
    
    @Override
    public CustomShareAction setShareContent(AdPublicShareContent share_content) {
        this.shareContent = share_content;
        return this;
    } 
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the activity result to the Tencent SDK only after a QQ or Qzone share has
        // created the listener; otherwise the result is ignored.
        if(baseUiListener!=null){
            Tencent.onActivityResultData(requestCode, resultCode, data, baseUiListener);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void share() {
        // Logs the platform name first, so platform must be set before share() is called.
        LogUtils.Logger.log("ad sdk share platform>>" + platform.name());

        switch (platform) {
            case WECHAT: 
            case WECHAT_CIRCLE: {
                    // With no content the WeChat branch does nothing and no request is sent.
                    if (shareContent == null) 
                        break;

                    shareToWeChat(shareContent, platform);

                }
                break;
            case QQ: 
            case QZONE: {

                    q2Share(shareContent);

                }
                break;
            case SYSTEM: {
                    try {
                        // Only WEBPAGE is shared through the system sheet; any other type falls
                        // through silently, and any exception from the system share is printed
                        // rather than propagated.
                        switch (shareType) {
                            case WEBPAGE:
                                if (shareContent != null) {
                                    ShareContext.systemShareText(activity, shareContent);
                                }
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    private class ShareListener implements IUiListener {
        @Override
        public void onComplete(Object arg0) {
            AdPublicShareUtils.shareSuccess();
            LogUtil.e("share_success");
        }

        @Override
        public void onError(UiError arg0) {
            AdPublicShareUtils.shareCancel();
            LogUtil.e("share_fail");
        }

        @Override
        public void onCancel() {
            AdPublicShareUtils.shareCancel();
            LogUtil.e("share_cancel");
        }
    }
    
    private void q2Share(AdPublicShareContent ssb){
        // Assigned before the SDK call so that onActivityResult, which runs when the user returns
        // from QQ, routes the result to this listener.
        baseUiListener = new ShareListener();
        Tencent mTencent = Tencent.createInstance(
                ((QQZone)AdPublicPlatformConfig.configs.get(SharePlatform.QQ)).appId, activity); 
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        //用于标识该消息的标题
        params.putString("title", ssb.mTitle);
        //用于标识该消息的内容
        params.putString("summary", ssb.mText);
        //点击消息后跳转的页面
        params.putString("targetUrl",ssb.mTargetUrl);
        // QQ takes a single image URL string, while Qzone expects the same key as a string list,
        // so the one image is wrapped in a one-element list; any other platform value builds the
        // bundle but sends nothing.
        if(platform == SharePlatform.QQ){
            //用于标识分享消息对应的图片
            params.putString("imageUrl", ssb.mImageUrl);
            mTencent.shareToQQ(activity, params, baseUiListener);
        }else if(platform == SharePlatform.QZONE){
            //以数组的形式传入图片地址
            ArrayList<String> list = new ArrayList<String>();
            list.add(ssb.mImageUrl);
            params.putStringArrayList("imageUrl", list);
            mTencent.shareToQzone(activity, params, baseUiListener);
        } 
    } 
    
    /**
     * Makes a per-request transaction id by appending the current milliseconds to the type, e.g.
     * "webpage" at 12345 ms gives "webpage12345"; a null type yields just "12345".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }
    
    /**
     * Chooses the thumbnail source in order: a remote image URL, then a resource id, then none.
     * Only the remote-image path picks the scene from the platform; the resource and no-image
     * paths always send to the chat session.
     */
    private void shareToWeChat(AdPublicShareContent ssb, final SharePlatform platform) { 
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = ssb.mTargetUrl;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = ssb.mTitle;
        msg.description = ssb.mText;
        if (!TextUtils.isEmpty(ssb.mImageUrl)) {
            // A new Volley queue is created for each call, and the request is sent only from its
            // callbacks, so this method returns before WeChat is contacted on this path.
            Volley.newRequestQueue(activity).add(new ImageRequest(ssb.mImageUrl,
                    new Response.Listener<Bitmap>() {
                        @Override
                        public void onResponse(Bitmap bmp) {
                            sendWithThumbnail(bmp);
                        }

                        public void sendWithThumbnail(Bitmap bmp) {
                            if (bmp != null) {
                                // The thumbnail is forced to 120x120 regardless of aspect ratio,
                                // and the source is released once scaled (unless it was 120x120 already).
                                Bitmap thumb = Bitmap.createScaledBitmap(bmp, 120, 120, true);
                                if (thumb != bmp) bmp.recycle();
                                msg.thumbData = ImageUtil.bitmap2Bytes(thumb, true);
                            }
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = buildTransaction("webpage");
                            req.message = msg;
                            // WECHAT goes to a chat session; WECHAT_CIRCLE goes to the timeline.
                            req.scene = platform == SharePlatform.WECHAT ? SendMessageToWX.Req.WXSceneSession
                                    : SendMessageToWX.Req.WXSceneTimeline;
                            wxApi.sendReq(req);
                            LogUtils.Logger.log("wechatShare>>>>>> success 1"); 
                        }
                    }, 0, 0, ImageView.ScaleType.CENTER, Bitmap.Config.RGB_565, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // If the image download fails the message is still sent, without a
                            // thumbnail and always to the chat session scene, whichever WeChat
                            // platform was chosen.
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = buildTransaction("webpage");
                            req.message = msg;
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            wxApi.sendReq(req);
                            LogUtils.Logger.log("wechatShare>>>>>>1");
                        }
                    }));
                // Runs right after the request is queued, before the image has loaded or the
                // message has been sent.
                LogUtils.Logger.log("wechatShare>>>>>>1");
        } else if (ssb.mSourceId != null) {
            // Decodes the local drawable synchronously; a null result leaves the message without a
            // thumbnail but it is still sent.
            Bitmap bmp = BitmapFactory.decodeResource(
                    activity.getResources(), ssb.mSourceId);
            if (bmp != null) {
                Bitmap thumb = Bitmap.createScaledBitmap(bmp, 120, 120, true);
                if (thumb != bmp) bmp.recycle();
                msg.thumbData = ImageUtil.bitmap2Bytes(thumb, true);
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            wxApi.sendReq(req);
            LogUtils.Logger.log("wechatShare>>>>>>2");
        } else {
            // No image URL and no resource id: the webpage message is sent with title, text and
            // link only.
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            wxApi.sendReq(req);
            LogUtils.Logger.log("wechatShare>>>>>>3");
        }
    }
}
