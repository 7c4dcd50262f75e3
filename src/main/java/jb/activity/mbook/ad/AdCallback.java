/*
 * Callback for ad loading results: a plain view, a native ad with its click and creative views, a
 * reward video, or a status with error text.
 */
package jb.activity.mbook.ad;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.List;

public interface AdCallback {
    void onLoadView(View adView);
    void lonLoadTTNativtView(View adView,List<View> clickViewList, List<View> creativeViewList,TTNativeAd nativeAd);
    void onLoadTTReward(TTRewardVideoAd ad);
    void onAdLoad(int status,String error);
}
