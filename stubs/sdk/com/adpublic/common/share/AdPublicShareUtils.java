// Stand-in for the adpublic SDK's share outcome reporting. There is no adpublic service here: the
// outcome is only logged.
package com.adpublic.common.share;

import com.adpublic.common.utils.LogUtil;

public class AdPublicShareUtils {
    public static void shareSuccess() {
        LogUtil.e("share outcome: success");
    }

    public static void shareCancel() {
        LogUtil.e("share outcome: cancel");
    }
}
