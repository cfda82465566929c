/*
 * Declares the single Retrofit call that registers a user: it posts a JSON map and emits a
 * LoginEntity.
 */
package com.calverio.freeback.ui.unlogin;

import com.calverio.freeback.model.bean.LoginEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface UnLoginApi {

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST( "/v1/user/register")
    Observable<LoginEntity> register(@Body Map<String, Object> params);
}
