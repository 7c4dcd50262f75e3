package jb.activity.mbook.storage;

import android.content.Context;

import com.norrobex.AppConfig;
import com.norrobex.util.StorageUtils;

import java.io.File;

/**
 * Makes the folders the app writes to, once it may use storage.
 */
public class StorageHelper {
    public static void initStorage(Context context) {
        new File(StorageUtils.getRootPath() + "/files/mp3").mkdirs();
        new File(AppConfig.COVER_DIR).mkdirs();
    }
}
