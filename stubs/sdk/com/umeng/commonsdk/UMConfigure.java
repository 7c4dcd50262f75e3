// Stand-in for Umeng's common SDK set-up (com.umeng.commonsdk), which no registry serves. There is
// no Umeng service here: MobclickAgent (also a stand-in) keeps its events on the device.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
