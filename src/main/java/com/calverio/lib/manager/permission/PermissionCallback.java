package com.calverio.lib.manager.permission;

import java.util.List;

/**
 * 请求权限回调
 * */
public interface  PermissionCallback {

    /**
     * 所有权限通过
     * */
    void onGranted();

    /**
     * 存在未通过的权限
     *
     * @param permissions 被拒绝的权限
     * */
    void onDenied(List<String> permissions);

}
