/*
 * Declares the Retrofit endpoints for one order: reading its detail, entering an outside order
 * number, confirming receipt and posting a trial report. Each call returns an RxJava Observable of
 * the parsed response, and the method arguments fill the {id} and {outOrderId} path segments.
 */
package com.calverio.freeback.ui.order.detail;

import com.calverio.freeback.model.bean.BooleanEntity;
import com.calverio.freeback.model.bean.OrderDetailEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface OrderDetailApi {

    /**
     * The outside order number travels only as a path segment, and the request carries no body.
     */
    @POST("/v1/order/{id}/{outOrderId}/enterOutOrderNo")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<OrderDetailEntity> enterOutOrderNo(@Path("id") String id, @Path("outOrderId") String outNo);

    @GET("/v1/order/{id}/confirmReceipt")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BooleanEntity> confirmReceipt(@Path("id") String id);

    @GET("/v1/order/{id}/orderDetail")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<OrderDetailEntity> getOrderDetail(@Path("id") String id);

    @POST("/v1/order/uploadTryReport")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<OrderDetailEntity> uploadTryReport(@Body Map<String,Object> map);
}
