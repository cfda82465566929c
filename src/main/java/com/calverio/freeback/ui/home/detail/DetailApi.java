/*
 * Declares the two HTTP calls behind the detail screen as Retrofit endpoints that return RxJava
 * Observables. One fetches an item's detail by id, and the other posts to create an order for a
 * release-order detail id.
 */
package com.calverio.freeback.ui.home.detail;

import com.calverio.freeback.model.bean.GoodDetailEntity;
import com.calverio.freeback.model.bean.OrderDetailEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DetailApi {
    @Headers("Content-type:application/json;charset=UTF-8")
    @GET("/v1/try/{id}/releaseOrderDetail")
    Observable<GoodDetailEntity> fetchGoodDetail(@Path("id") String id);

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/v1/order/{releaseOrderDetailId}/createOrder")
    Observable<OrderDetailEntity> createOrder(@Path("releaseOrderDetailId") String id);

}
