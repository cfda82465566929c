/*
 * Defines the Retrofit endpoints for the order list: a GET that takes its query parameters from a
 * map, and a POST that carries both ids in the path.
 */
package com.calverio.freeback.ui.order.list;

import com.calverio.freeback.model.bean.OrderDetailEntity;
import com.calverio.freeback.model.bean.OrdersEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface TrialOrderService {

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @GET("/v1/order/page")
    Observable<OrdersEntity> queryOrders(@QueryMap Map<String, Object> params);

    /**
     * Both values become path segments: orderId "a" and orderNo "b" request
     * /v1/order/a/b/enterOutOrderNo.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/v1/order/{id}/{outOrderId}/enterOutOrderNo")
    Observable<OrderDetailEntity> enterOutOrderNo(
            @Path("id") String orderId,
            @Path("outOrderId") String orderNo);
}
