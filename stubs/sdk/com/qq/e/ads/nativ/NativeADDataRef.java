// Stand-in for the GDT (Tencent ads) SDK's native ad item, with the members GdtNativeImpl calls.
package com.qq.e.ads.nativ;

import android.view.View;

public interface NativeADDataRef {
    String getIconUrl();

    String getImgUrl();

    String getTitle();

    String getDesc();

    void onExposured(View view);

    void onClicked(View view);
}
