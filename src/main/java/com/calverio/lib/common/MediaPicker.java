/*
 * Checks storage and camera permissions, asks for them through PermissionManager when the check
 * fails, then opens a gallery through PictureHelper and hands back file paths. pickMedia is the
 * entry point: it stores the callback, then either opens the picker at once or goes through
 * requestPermissions, whose grant opens the picker with the same maxCount. PictureHelper reports
 * through the shared listener field to handleResult, which turns each LocalMedia into a path and
 * passes the list to the stored callback.
 */
package com.calverio.lib.common;

import android.app.Activity;

import com.luck.picture.lib.entity.LocalMedia;
import com.calverio.lib.callback.MediaCallback;
import com.calverio.lib.manager.permission.PermissionCallback;
import com.calverio.lib.manager.permission.PermissionManager;
import com.calverio.lib.manager.permission.PermissionRequest;
import com.calverio.lib.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance per process. Each getInstance call keeps the Activity passed, and each pickMedia
 * call replaces the callback, so only the latest caller gets results.
 */
public class MediaPicker {
    private Activity activity;
    private MediaCallback callback;

    private MediaPicker(Activity activity) {
        this.activity = activity;
    }

    public static MediaPicker getInstance(Activity activity) {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new MediaPicker(activity);
                }
            }
        }
        instance.activity = activity;
        return instance;
    }

    private void requestPermissions(int maxCount) {
        PermissionManager permissionManager = PermissionManager.getInstance(activity);
        PermissionRequest.Builder builder = new PermissionRequest.Builder();
        //添加需要申请的权限

        builder.setPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
        builder.setDeniedMessage("您拒绝相关的权限申请，部分功能将不能使用，您可以去设置页面重新授权");
        builder.setRationaleMessage("相关权限需要您授权，否则部分功能将不能使用");
        PermissionRequest request = builder.build();
        //发起请求
        permissionManager.request(request, new PermissionCallback() {
            @Override
            public void onGranted() {

                // The same maxCount goes on to the picker once permission is granted.
                openPicker(maxCount);

            }

            @Override
            public void onDenied(List<String> per) {
                // A denial ends the flow: the caller hears onCancel, a toast explains why, and no
                // picker opens.
                callback.onCancel();
                ToastUtils.showText(activity,"您拒绝了相关的权限申请");
            }
        });
    }

    /**
     * One listener instance serves every gallery opened, so each result lands in handleResult on
     * this singleton.
     */
    private PictureHelper.PictureSelectCallback listener = new PictureHelper.PictureSelectCallback() {
        @Override
        public void onResult(List<LocalMedia> result) {
            handleResult(result);
        }
    };

    private void openPicker(int maxCount) {
        // The field is declared as Activity, so this test is false only for null, in which case no
        // picker opens.
        if (activity instanceof Activity) {
            new PictureHelper().openGallery(activity,maxCount, listener);
        }
    }

    private void handleResult(List<LocalMedia> list) {
        List<String> paths = new ArrayList<>();

        // A null result list still reaches the callback, as an empty list.
        if (list != null) {
            for (LocalMedia media : list) {
                LogUtils.verbose("是否压缩图片："+media.isCompressed());
                // Compressed items give their compress path and others their original path, one
                // path per item in the order received.
                if (media.isCompressed())
                    paths.add(media.getCompressPath());
                else
                    paths.add(media.getPath());
            }
        }

        if (callback != null)
            callback.onResult(paths);

    }


    private static MediaPicker instance;

    public void pickMedia(int maxCount, MediaCallback callback) {

        // The callback is stored before any permission check so that both the direct path and the
        // permission path deliver to it.
        this.callback = callback;

        PermissionManager permissionManager = PermissionManager.getInstance(activity);
        // The same three permissions that requestPermissions asks for; when the check fails the
        // request path runs instead.
        boolean hasPermissions = permissionManager.hasPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
        if (hasPermissions) {
            openPicker(maxCount);
        } else {
            requestPermissions(maxCount);
        }

    }


}
