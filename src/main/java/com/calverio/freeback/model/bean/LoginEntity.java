/*
 * Carries the LoginInfo payload that RegisterPresenterImpl hands whole to the view after a
 * successful third-party registration or code check.
 */
package com.calverio.freeback.model.bean;

import com.calverio.freeback.model.data.LoginInfo;
import com.calverio.lib.base.BaseResponse;

/**
 * Response holding the login info; null until set.
 */
public class LoginEntity extends BaseResponse {
    private LoginInfo data;

    public LoginInfo getData() {
        return data;
    }
}
