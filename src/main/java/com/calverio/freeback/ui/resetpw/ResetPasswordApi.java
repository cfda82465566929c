/*
 * Declares the Retrofit endpoints of the password-reset flow: send a verification code, check it,
 * then set a new password. Each call posts a JSON body and returns an RxJava Observable of the
 * parsed response entity.
 */
package com.calverio.freeback.ui.resetpw;

import com.calverio.freeback.model.bean.EmptyEntity;
import com.calverio.freeback.model.bean.LoginEntity;
import com.calverio.freeback.model.bean.StringEntity;
import com.calverio.freeback.model.requestBean.VerifyCodeReqDto;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ResetPasswordApi {

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST( "/v1/user/verifyCode/send")
    Observable<StringEntity> sendVerifyCode(@Body VerifyCodeReqDto params);

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST( "/v1/user/verifyCode/check")
    Observable<LoginEntity> checkVerifyCode(@Body VerifyCodeReqDto params);

    /**
     * Unlike the two code calls, the body here is a plain map, so the caller decides which keys
     * are sent.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST( "/v1/user/password/reset")
    Observable<EmptyEntity> resetPassword(@Body Map<String, Object> params);
}
