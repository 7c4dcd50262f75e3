// Stand-in for the adpublic SDK's QQ / QZone platform setting.
package com.adpublic.common.share.platform;

public class QQZone {
    public String appId;
}
