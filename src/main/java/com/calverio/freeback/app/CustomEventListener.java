/*
 * Receives crash-screen events from the crash handler configured in AppApplication and only writes
 * a debug log line for each: error screen shown, app restarted, and app closed.
 */
package com.calverio.freeback.app;

import com.calverio.lib.common.LogUtils;
import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

public class CustomEventListener implements CustomActivityOnCrash.EventListener {
    /**
     * 启动错误界面时的回调
     */
    @Override
    public void onLaunchErrorActivity() {
        LogUtils.debug("程序崩溃回调");
    }


    /**
     * 重启app时的回调
     */
    @Override
    public void onRestartAppFromErrorActivity() {
        LogUtils.debug("重启程序时回调");
    }

    /**
     * 关闭app时的回调
     */
    @Override
    public void onCloseAppFromErrorActivity() {
        LogUtils.debug("在崩溃提示页面关闭程序时回调");
    }
}
