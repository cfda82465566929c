/*
 * Declares the server calls of the reset-password flow, each returning an Observable of a response
 * bean: a code check that yields a LoginEntity, a code request by email, and the password reset.
 */
package com.calverio.freeback.ui.resetpw;

import com.calverio.freeback.model.bean.EmptyEntity;
import com.calverio.freeback.model.bean.LoginEntity;
import com.calverio.freeback.model.bean.StringEntity;

import io.reactivex.Observable;

/**
 * Request methods for both reset steps. The presenter subscribes to what each one returns.
 */
public interface ResetPasswordModel {

    //for 忘记密码
    Observable<LoginEntity> checkVerifyCode(String target, String verifyCode, String uniqueId);

    Observable<StringEntity> sendVerifyCode(String email);

    //for 重置密码
    Observable<EmptyEntity> resetPassword(String password1, String password2);


}
