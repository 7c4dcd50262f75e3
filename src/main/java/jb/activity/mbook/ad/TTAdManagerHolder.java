package jb.activity.mbook.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Holds the Pangle (穿山甲) ad manager that GDTAdUtil asks for its splash loader.
 */
public class TTAdManagerHolder {

    public static void doInit(Context context) {
        TTAdSdk.init(context, GDTAdUtil.TT_APP_ID);
    }

    public static TTAdManager getInstance() {
        return TTAdSdk.getAdManager();
    }
}
