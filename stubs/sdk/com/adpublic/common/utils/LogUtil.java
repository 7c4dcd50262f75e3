// Stand-in for the adpublic SDK's log helper.
package com.adpublic.common.utils;

import android.util.Log;

public class LogUtil {
    public static void e(String msg) {
        Log.e("AdPublic", msg);
    }
}
