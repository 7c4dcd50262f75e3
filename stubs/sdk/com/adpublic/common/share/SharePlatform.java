// Stand-in for the adpublic SDK's share platforms, the ones CustomShareAction handles.
package com.adpublic.common.share;

public enum SharePlatform {
    WECHAT, WECHAT_CIRCLE, QQ, QZONE, SYSTEM
}
