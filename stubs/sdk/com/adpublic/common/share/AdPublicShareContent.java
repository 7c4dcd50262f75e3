// Stand-in for the adpublic SDK's share content: what CustomShareAction reads.
package com.adpublic.common.share;

public class AdPublicShareContent {
    public String mTitle;
    public String mText;
    public String mTargetUrl;
    public String mImageUrl;
    /** A drawable resource for the thumbnail, or null. */
    public Integer mSourceId;
}
