/*
 * Process-wide facade holding one PermissionRequester, created on first use with double-checked
 * locking; hasPermissions and request forward to it.
 */
package com.calverio.lib.manager.permission;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 动态权限申请
 */
public class PermissionManager {

    private static PermissionManager instance;
    private PermissionRequester core;

    private PermissionManager(Context context) {
        // Keeping the application context means the singleton holds no activity.
        this.core = new PermissionRequester(context.getApplicationContext());
    }

    /**
     * Only the first caller's context is used; contexts passed in later calls are ignored.
     */
    public static PermissionManager getInstance(Context context) {
        if (instance == null)
            synchronized (PermissionManager.class) {
                if (instance == null)
                    instance = new PermissionManager(context);
            }

        return instance;
    }

    /**
     * Package-private, so only classes in this package, such as AcpActivity, reach the requester
     * directly.
     */
    PermissionRequester getCore() {
        return core;
    }

    public boolean hasPermissions(String... permissions) {
        return core.hasPermissions(permissions);
    }

    public void request(@NonNull PermissionRequest request, @NonNull PermissionCallback callback) {
        core.request(request, callback);
    }

}
