// Stand-in for the adpublic SDK's system share: the content goes out as text through Android's chooser.
package com.adpublic.common.share.wxtail;

import android.app.Activity;
import android.content.Intent;

import com.adpublic.common.share.AdPublicShareContent;

public class ShareContext {
    public static void systemShareText(Activity activity, AdPublicShareContent content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, content.mTitle);
        intent.putExtra(Intent.EXTRA_TEXT, content.mText + " " + content.mTargetUrl);
        activity.startActivity(Intent.createChooser(intent, content.mTitle));
    }
}
