// Stand-in for the adpublic SDK's share action base, which CustomShareAction fills in.
package com.adpublic.common.share;

import android.content.Intent;

public abstract class AdPublicShare {
    public abstract AdPublicShare setPlatform(SharePlatform platform);

    public abstract AdPublicShare setShareType(ShareType shareType);

    public abstract AdPublicShare setShareContent(AdPublicShareContent content);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onNewIntent(Intent intent);

    public abstract void share();
}
