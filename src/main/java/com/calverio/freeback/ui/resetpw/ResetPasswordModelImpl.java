/*
 * Builds request bodies for the password-reset endpoints and passes them to a Retrofit service.
 * Each method returns the service's Observable without subscribing to it. Sending and checking a
 * code both set the same reset-password check type and the email type. So one code request and its
 * check differ only in the verify code and unique id.
 */
package com.calverio.freeback.ui.resetpw;

import com.calverio.freeback.model.bean.EmptyEntity;
import com.calverio.freeback.model.bean.LoginEntity;
import com.calverio.freeback.model.bean.StringEntity;
import com.calverio.freeback.model.requestBean.VerifyCodeReqDto;
import com.calverio.lib.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ResetPasswordModelImpl implements ResetPasswordModel {

    private ResetPasswordApi api;

    /**
     * rebuildRetrofit runs before createService, so the service is made from the client as it
     * stands after that call.
     */
    public ResetPasswordModelImpl() {
        RetrofitClient.getInstance().rebuildRetrofit();
        api = RetrofitClient.getInstance().createService(ResetPasswordApi.class);

    }

    @Override
    public Observable<LoginEntity> checkVerifyCode(String target, String code, String uniqueId) {

        VerifyCodeReqDto codeParams = new VerifyCodeReqDto();
        codeParams.setTarget(target);
        codeParams.setVerifyCode(code);
        codeParams.setUniqueId(uniqueId);
        // These two values must match the ones set in sendVerifyCode for the same reset attempt.
        codeParams.setCheckType(VerifyCodeReqDto.REQUEST_PARAMES_CHECK_TYPE_RESET_PASSWORD);
        codeParams.setType(VerifyCodeReqDto.REQUEST_PARAMES_VERIFY_CODE_EMAIL);//邮件类型

        return api.checkVerifyCode(codeParams);
    }

    @Override
    public Observable<StringEntity> sendVerifyCode(String email) {

        VerifyCodeReqDto params = new VerifyCodeReqDto();
        params.setTarget(email);//发送邮箱
        params.setCheckType(VerifyCodeReqDto.REQUEST_PARAMES_CHECK_TYPE_RESET_PASSWORD);
        params.setType(VerifyCodeReqDto.REQUEST_PARAMES_VERIFY_CODE_EMAIL);//通过邮件发送验证码

        return api.sendVerifyCode(params);
    }

    @Override
    public Observable<EmptyEntity> resetPassword(String newPw, String retypePw) {

        Map<String, Object> params = new HashMap<>();
        params.put("newPassword", newPw);//新密码
        params.put("retypePassword", retypePw);//重新输入新密码
        // userType is always the integer 3 and clientType is always "android". Neither depends on
        // the arguments.
        params.put("userType", 3);
        params.put("clientType", "android");//client类型

        return api.resetPassword(params);
    }
}
