package com.calverio.freeback.ui.resetpw;

import com.calverio.freeback.model.bean.EmptyEntity;
import com.calverio.freeback.model.bean.LoginEntity;
import com.calverio.freeback.model.bean.StringEntity;

import io.reactivex.k;

/**
 * Request methods for both reset steps. The presenter subscribes to what each one returns.
 */
public interface ResetPwApi {

    //for 忘记密码
    k<LoginEntity> checkVerifyCode(String target, String verifyCode, String uniqueId);

    k<StringEntity> sendVerifyCode(String email);

    //for 重置密码
    k<EmptyEntity> resetPassword(String password1, String password2);


}
