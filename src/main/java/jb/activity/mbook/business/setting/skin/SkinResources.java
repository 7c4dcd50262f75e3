package jb.activity.mbook.business.setting.skin;

import android.content.res.Resources;

/**
 * The resources the current skin draws with. The app ships one skin, the default, whose
 * resources are the app's own.
 */
public class SkinResources extends Resources {
    SkinResources(Resources base) {
        super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
    }
}
