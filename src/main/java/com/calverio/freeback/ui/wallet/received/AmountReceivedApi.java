package com.calverio.freeback.ui.wallet.received;

import com.calverio.freeback.model.bean.AmountReceivedEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

/**
 *已领取金额的数据接口
 */
public interface AmountReceivedApi
{
    /**
     * 获取特定页的数据
     *
     * @param conditions 需要查询的条件
     */
    @GET("/v1/wallet/frozen/page")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<AmountReceivedEntity> fetchPage(@QueryMap Map<String, Object> conditions);
}
