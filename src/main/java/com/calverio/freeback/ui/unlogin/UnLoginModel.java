/*
 * Contract for turning third-party user info into a registration Observable.
 */
package com.calverio.freeback.ui.unlogin;

import com.calverio.freeback.model.bean.LoginEntity;

import io.reactivex.Observable;

public interface UnLoginModel {
    Observable<LoginEntity> register(com.calverio.freeback.ui.oauth.UserInfo user);
}
