// Stand-in for the GDT (Tencent ads) SDK's banner view. No ad service can be had here: the view
// stays empty and each load answers "no ad" (onNoAD) later on the main thread, unless the banner
// was destroyed first.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
        // nothing to refresh: no ad is ever shown
    }

    public void loadAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(new AdError(SplashAD.NO_AD, "no ad"));
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
