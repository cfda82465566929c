/*
 * Decides whether a server reply counts as success and handles special error codes along the way.
 * ApiObserver calls checkResponse for each reply before choosing onSuccess or onFailure.
 */
package com.calverio.lib.common;

import com.calverio.lib.base.BaseApplication;
import com.calverio.lib.base.BaseResponse;
import com.calverio.lib.stub.LoginExpiredEvent;

/**
 * 检测服务器返回对象状态
 */
public class ResponseChecker {

    /**
     * 检测Response状态
     */
    public static boolean checkResponse(BaseResponse response) {

        if (response == null) {
            return false;
        }

        if (response.isResponseOk()) {
            // 返回成功
            return true;
        } else if (!CommonUtils.isBlank(response.getCode())) {

            // Every failed reply returns false. Code 100006 also replaces the message with a
            // re-login prompt and clears the session, while 100000 and other codes change nothing.
            switch (response.getCode()) {
                case "100000":
                    break;
                case "100006":
                    // 登录已过期
                    response.setMsg("登录状态已过期请重新登录");
                    handleLoginExpired();
                    break;
                default:
                    break;
            }
        }

        return false;
    }

    /**
     * The token is set to "" and login info to null before the LoginExpiredEvent is sent below.
     */
    public static void handleLoginExpired() {
        SessionManager.getInstance(BaseApplication.getAppContext()).setToken("");
        SessionManager.getInstance(BaseApplication.getAppContext()).setLoginInfoJson(null);
        org.greenrobot.eventbus.EventBus.getDefault().post(new LoginExpiredEvent());
    }

}
