package com.norrobex;

import android.os.Environment;

public class AppConstants {
    /** Where downloaded start-page images are cached. */
    public static final String IMAGE_CACHE_PATH = Environment.getExternalStorageDirectory() + "/NorroBex/imagecache/";

    public static String getChannelType() {
        return AppConfig.getChannel();
    }
}
