package com.calverio.freeback.ui.wallet.bank;

import com.calverio.freeback.model.bean.PayTypeEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

/**
 * 钱包卡片请求接口类
 */

public interface CardListApi {

    /**
     * 获取卡片列表
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @GET("/v1/wallet/{countryAbridge}/cardList")
    Observable<PayTypeEntity> getCardList(@Path("countryAbridge") String countryAbridge);

}
