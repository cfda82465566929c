/*
 * Retrofit endpoints for the trial list: a reminder call keyed by an id in the path, and a paged
 * list call whose query string is built from a map.
 */
package com.calverio.freeback.ui.home.ontrial;

import com.calverio.freeback.model.bean.BooleanEntity;
import com.calverio.freeback.model.bean.GoodsEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface TrialApi {
    @Headers("Content-type:application/json;charset=UTF-8")
    @GET("/v1/try/{id}/remind")
    Observable<BooleanEntity> fetchRemind(@Path("id") String activityId);

    @Headers("Content-type:application/json;charset=UTF-8")
    @GET("/v1/try/page")
    Observable<GoodsEntity> fetchPage(@QueryMap Map<String, Object> params);
}
