package jb.activity.mbook.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions. A missing permission is asked for with the given request code, and the
 * reason is shown first when the user has turned it down before. The answer comes back to the
 * activity's onRequestPermissionsResult.
 */
public class PermissionUtils {
    /** What signing in needs: the phone state, for the device id. */
    private static final String[] LOGIN_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};
    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** True when the login permissions are granted; otherwise asks for them and returns false. */
    public static boolean checkAndRequestPermissions(Activity activity, String reason, int requestCode) {
        return request(activity, LOGIN_PERMISSIONS, reason, requestCode);
    }

    public static void requestStoragePermission(Activity activity, String reason, int requestCode) {
        request(activity, STORAGE_PERMISSIONS, reason, requestCode);
    }

    private static boolean request(Activity activity, String[] permissions, String reason, int requestCode) {
        List<String> missing = new ArrayList<String>();
        boolean explain = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
                explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        if (explain) {
            Toast.makeText(activity, reason, Toast.LENGTH_SHORT).show();
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        return false;
    }
}
