/*
 * Data-source contract for the register flow. Each call returns an Observable with the reply for
 * one step, from sending the email code to third-party registration.
 */
package com.calverio.freeback.ui.register;

import com.calverio.freeback.model.bean.EmptyEntity;
import com.calverio.freeback.model.bean.LoginEntity;
import com.calverio.freeback.model.bean.StringEntity;
import com.calverio.freeback.ui.oauth.UserInfo;

import io.reactivex.Observable;

public interface RegisterModel {
    Observable<StringEntity> sendVerifyCode(String email);

    Observable<EmptyEntity> register(String userName, String phone, String password,String inviteCode);

    Observable<LoginEntity> checkVerifyCode(String email, String code, String verifyToken);

    Observable<LoginEntity> registerByThirdParty(UserInfo userInfo);
}
