// Stand-in for the adpublic SDK's platform settings: the app's ids per platform (a QQZone for QQ).
package com.adpublic.common.share;

import java.util.HashMap;
import java.util.Map;

public class AdPublicPlatformConfig {
    public static final Map<SharePlatform, Object> configs = new HashMap<>();
}
