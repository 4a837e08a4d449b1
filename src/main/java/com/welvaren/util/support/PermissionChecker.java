/*
 * Checks through PackageManager whether the app's own package holds given permissions.
 */
package com.welvaren.util.support;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionChecker {

    public synchronized static boolean hasStoragePermissions(Context context) {
        // Both the read and the write storage permission must be granted.
        return hasPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * Returns true when there is nothing to check against: null context, null or empty list, or no
     * PackageManager; otherwise false at the first denied permission.
     */
    public synchronized static boolean hasPermissions(Context context, String[] permissions) {
        if (context == null)
            return true;
        if ((permissions == null) || (permissions.length <= 0)) {
            return true;
        }

        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null)
            return true;

        for (int i = 0; i < permissions.length; i++) {
            if (PackageManager.PERMISSION_DENIED
                    == packageManager.checkPermission(permissions[i], context.getPackageName())) {
                return false;
            }
        }
        return true;
    }
}
