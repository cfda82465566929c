/*
 * Wraps the AndroidX permission calls used by the permission flow: checking a permission, starting
 * a request and asking whether to show a rationale.
 */
package com.calverio.lib.manager.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.calverio.lib.common.LogUtils;

/**
 * Wraps runtime permission checks and requests.
 */
class PermissionHelper {

    /**
     * Returns PERMISSION_GRANTED or a denied code. On M or newer devices, apps targeting M or
     * newer use ContextCompat and older targets use PermissionChecker; older devices or a failed
     * package lookup fall back to ContextCompat. For example, a device on 30 with target 22 takes
     * the PermissionChecker path.
     */
    int checkPermission(Context context, String permission) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int targetSdkVersion = info.applicationInfo.targetSdkVersion;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // Marshmallow or higher
                if (targetSdkVersion >= Build.VERSION_CODES.M) {
                    LogUtils.info("AcpService", "targetSdkVersion >= Build.VERSION_CODES.M");
                    return ContextCompat.checkSelfPermission(context, permission);
                } else {
                    return PermissionChecker.checkSelfPermission(context, permission);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /**
     * Results come back through the activity's onRequestPermissionsResult with the same
     * requestCode.
     */
    void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    boolean shouldShowRationale(Activity activity, String permission) {
        boolean shouldShowRational = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        LogUtils.info("AcpService", "shouldShowRational = " + shouldShowRational);
        return shouldShowRational;
    }

}
