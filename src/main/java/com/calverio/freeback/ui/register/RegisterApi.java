/*
 * Retrofit interface for the user registration and email verification-code endpoints. Each method
 * posts a JSON body and returns an RxJava Observable of the parsed response; nothing is sent until
 * the Observable is subscribed. RegisterRepository fills the bodies for these calls.
 */
package com.calverio.freeback.ui.register;

import com.calverio.freeback.model.bean.EmptyEntity;
import com.calverio.freeback.model.bean.LoginEntity;
import com.calverio.freeback.model.bean.StringEntity;
import com.calverio.freeback.model.requestBean.VerifyCodeReqDto;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface RegisterApi {


    /**
     * The header makes the server read the map body as UTF-8 JSON; the same header is repeated on
     * every method here.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/v1/user/register")
    Observable<LoginEntity> registerUser(@Body Map<String, Object> params);

    /**
     * 发送验证码（邮箱）
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/v1/user/verifyCode/send")
    Observable<StringEntity> sendVerifyCode(@Body VerifyCodeReqDto verifyCodeReqDto);

    /**
     * 校验验证码（邮箱）
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/v1/user/verifyCode/check")
    Observable<LoginEntity> checkVerifyCode(@Body VerifyCodeReqDto verifyCodeReqDto);

    /**
     * RegisterRepository.register posts to this endpoint with a map holding the user name, phone,
     * password and invitation code.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/v1/user/updateUserInfo")
    Observable<EmptyEntity> updateUserInfo(@Body Map<String, Object> params);

}
