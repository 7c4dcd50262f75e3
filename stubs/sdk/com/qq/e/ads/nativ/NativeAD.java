// Stand-in for the GDT (Tencent ads) SDK's native ad loader. No ad service can be had here: each
// load answers "no ad" (onNoAD) through the listener later on the main thread.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeAD {
    public interface NativeAdListener {
        void onNoAD(AdError adError);

        void onADLoaded(List<NativeADDataRef> list);

        void onADError(NativeADDataRef item, AdError adError);

        void onADStatusChanged(NativeADDataRef item);
    }

    private final NativeAdListener listener;

    public NativeAD(Context context, String appId, String posId, NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAD(int count) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(new AdError(SplashAD.NO_AD, "no ad"));
            }
        });
    }
}
