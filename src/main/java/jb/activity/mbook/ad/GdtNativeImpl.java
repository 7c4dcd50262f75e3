/*
 * Loads one native ad from the com.qq.e SDK and hands its content to the caller, who draws the ad
 * and reports exposure and clicks back through this object. loadAd creates the NativeAD once and
 * requests one ad; onADLoaded keeps the first item and reports through the callback. For the
 * read-page id the callback gets code 0 and "icon;image;title;desc", for any other id code -1 with
 * the image URL; failures send -1 with null.
 */
package jb.activity.mbook.ad;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class GdtNativeImpl implements NativeAD.NativeAdListener{
    public static String read_page_id="YOUR_READ_PAGE_POS_ID";
    public static String exit_id="YOUR_EXIT_POS_ID";
    /**
     * Fixed by the first loadAd call; later calls reuse the same NativeAD and ignore their adId.
     */
    private String id;
    private NativeAD nativeAD;
    private NativeADDataRef adItem;
    private AdCallback callback;
    private View adView;
    /**
     * The callback must not be null, because onNoAD and onADError call it without a check.
     */
    public GdtNativeImpl(AdCallback adCallback){
        callback = adCallback;
    }

    public boolean hasAdItem(){
        return adItem!=null;
    }

    /**
     * Call only after hasAdItem returns true; the item is not checked here.
     */
    public void toExposureAd(View view){
        adItem.onExposured(view);
    }

    public String getAdImgUrl(){
        if(adItem!=null){
            return adItem.getImgUrl();
        }
        return "";
    }

    public void onViewClick(View view){
        if(adItem!=null){
            adItem.onClicked(view);
        }
    }

    public void setAdView(View view){
        adView = view;
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.e("AD_DEMO", "onNoAD:" + adError.getErrorMsg() + "," + adError.getErrorCode());
        callback.onAdLoad(-1,null);
    }

    @Override
    public void onADLoaded(List<NativeADDataRef> list) {
        // An empty list only logs and sends no callback, and any item kept from an earlier load
        // stays in place.
        if (list.size() > 0) {
            adItem = list.get(0);
            if (callback!=null){
                if(read_page_id.equals(id)){
                    StringBuffer stringBuffer =new StringBuffer();
                    // Fields are joined with ";" in the order icon, image, title, description, for
                    // example "i.png;a.jpg;Title;Desc".
                    stringBuffer.append(adItem.getIconUrl()).append(";").append(adItem.getImgUrl()).append(";")
                            .append(adItem.getTitle()).append(";").append(adItem.getDesc());
                    callback.onAdLoad(0,stringBuffer.toString());
                }else {
                    callback.onAdLoad(-1,adItem.getImgUrl());
                }
            }
        } else {
            Log.e("AD_DEMO", "NOADReturn");
        }

    }

    @Override
    public void onADError(NativeADDataRef nativeADDataRef, AdError adError) {
        Log.e("AD_DEMO", "onADError");
        callback.onAdLoad(-1,null);
    }

    @Override
    public void onADStatusChanged(NativeADDataRef nativeADDataRef) {

    }

    public void loadAd(Context context,String adId){
        if(nativeAD==null){
            id=adId;
            nativeAD = new NativeAD(context,"YOUR_GDT_APP_ID",adId, this);
        }
        nativeAD.loadAD(1);

    }

}
