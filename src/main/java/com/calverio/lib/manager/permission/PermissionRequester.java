/*
 * Keeps the request in flight in shared fields: request and callback are set by request, activity
 * by processRequest, and finish clears all three before it reports. The calls must come in order:
 * request, processRequest from AcpActivity, onRequestPermissionsResult, and then onActivityResult
 * if the settings page was opened. A second request made before finish overwrites the first one's
 * request and callback.
 */
package com.calverio.lib.manager.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs one request at a time. Permissions already granted are reported at once; otherwise
 * AcpActivity is started and asks the system, after the rationale text when the user refused
 * before. A refusal shows the denied text with a way to the app's settings page; the result comes
 * back to AcpActivity.onActivityResult and is checked again.
 */
class PermissionRequester {

    /**
     * Two distinct codes tell the system permission result apart from the return from the settings
     * page.
     */
    private static final int REQUEST_PERMISSIONS = 0x38;
    private static final int REQUEST_SETTINGS = 0x39;

    private final Context context;
    private final PermissionHelper helper = new PermissionHelper();
    private PermissionRequest request;
    private PermissionCallback callback;
    private Activity activity;

    PermissionRequester(Context context) {
        this.context = context;
    }

    boolean hasPermissions(String... permissions) {
        return missingPermissions(permissions).isEmpty();
    }

    /**
     * Checks each permission against the Context given at construction and keeps the given order;
     * for example, {CAMERA, READ_EXTERNAL_STORAGE} with only CAMERA granted returns
     * [READ_EXTERNAL_STORAGE].
     */
    private List<String> missingPermissions(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (helper.checkPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    void request(PermissionRequest request, PermissionCallback callback) {
        this.request = request;
        this.callback = callback;
        if (hasPermissions(request.getPermissions())) {
            callback.onGranted();
            return;
        }
        Intent intent = new Intent(context, AcpActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because the Context may not be an Activity, and Android
        // refuses to start an activity from such a context without it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Called by AcpActivity once it is created (or started again).
     */
    void processRequest(Activity activity) {
        this.activity = activity;
        // A start with no request pending, for example after finish has cleared it, closes the
        // screen at once.
        if (request == null) {
            activity.finish();
            return;
        }
        // rationale becomes true when helper.shouldShowRationale holds for at least one missing
        // permission.
        boolean rationale = false;
        for (String permission : missingPermissions(request.getPermissions())) {
            rationale |= helper.shouldShowRationale(activity, permission);
        }
        if (rationale && !TextUtils.isEmpty(request.getRationaleMessage())) {
            // The dialog cannot be cancelled, so OK is the only way on, and it asks the system
            // next.
            new AlertDialog.Builder(activity)
                    .setMessage(request.getRationaleMessage())
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> requestPermissions())
                    .show();
        } else {
            requestPermissions();
        }
    }

    private void requestPermissions() {
        // Computed again here because the rationale dialog may have waited; only the permissions
        // still missing are asked for.
        List<String> missing = missingPermissions(request.getPermissions());
        helper.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
    }

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSIONS || request == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        // Bounded by both lengths, so arrays of unequal size cannot index out of range.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            finish(null);
        } else if (!TextUtils.isEmpty(request.getDeniedMessage())) {
            // Cancel reports the denied list; OK keeps AcpActivity open and goes to the settings
            // page, whose return is handled in onActivityResult.
            new AlertDialog.Builder(activity)
                    .setMessage(request.getDeniedMessage())
                    .setCancelable(false)
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> finish(denied))
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> openSettings())
                    .show();
        } else {
            finish(denied);
        }
    }

    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        try {
            activity.startActivityForResult(intent, REQUEST_SETTINGS);
        } catch (Exception e) {
            // When no activity can show the settings page, the request ends with whatever is still
            // missing.
            finish(missingPermissions(request.getPermissions()));
        }
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SETTINGS && request != null) {
            // The settings page gives no verdict, so the grants are checked again and resultCode
            // is ignored.
            List<String> missing = missingPermissions(request.getPermissions());
            finish(missing.isEmpty() ? null : missing);
        }
    }

    /**
     * Closes AcpActivity and reports: granted when denied is null.
     */
    private void finish(List<String> denied) {
        // Copied first because the field is cleared before reporting, so a callback that starts a
        // new request sets fresh state that is not wiped afterwards.
        PermissionCallback callback = this.callback;
        if (activity != null) {
            activity.finish();
            activity = null;
        }
        request = null;
        this.callback = null;
        if (denied == null) {
            callback.onGranted();
        } else {
            callback.onDenied(denied);
        }
    }
}
