/*
 * Describes the two login endpoints for Retrofit, each posting a map as a JSON body and parsing
 * the reply into LoginEntity.
 */
package com.calverio.freeback.ui.login;

import com.calverio.freeback.model.bean.LoginEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LoginService {
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/v1/user/login")
    Observable<LoginEntity> login(@Body Map<String, Object> body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/v1/user/register")
    Observable<LoginEntity> register(@Body Map<String, Object> body);
}
