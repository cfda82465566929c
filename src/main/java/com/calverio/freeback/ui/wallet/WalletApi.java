/*
 * Declares two Retrofit GET calls that return RxJava Observables: the wallet call sends a country
 * code as countryAbridge, and the flow call turns each map entry into a query parameter.
 */
package com.calverio.freeback.ui.wallet;

import com.calverio.freeback.model.bean.MyWalletEntity;
import com.calverio.freeback.model.bean.TransactionFlowEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface WalletApi {

    @Headers("Content-type:application/json;charset=UTF-8")
    @GET("/v1/wallet/myWallet")
    Observable<MyWalletEntity> fetchWallet(@Query("countryAbridge") String abridge);

    @Headers("Content-type:application/json;charset=UTF-8")
    @GET("/v1/wallet/flow/page")
    Observable<TransactionFlowEntity> fetchFlows(@QueryMap Map<String, Object> params);
}
