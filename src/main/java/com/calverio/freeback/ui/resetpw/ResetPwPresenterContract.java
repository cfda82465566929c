/*
 * Presenter calls for the two password-recovery screens: sending and checking an email code, then
 * resetting the password.
 */
package com.calverio.freeback.ui.resetpw;

import com.calverio.lib.mvp.IPresenter;

public interface ResetPwPresenterContract extends IPresenter{


    //for 忘记密码
    void checkVerifyCode(String target, String verifyCode, String uniqueId);

    void sendVerifyCode(String email);

    //for 重置密码
    void resetPassword(String password1, String password2);

}
