/*
 * Retrofit declarations for the two wallet endpoints, each a JSON POST that returns an RxJava
 * Observable. One reads withdrawal data for a country given in the path, the other posts a
 * withdrawal request body.
 */
package com.calverio.freeback.ui.wallet.withdrawal;

import com.calverio.freeback.model.bean.EmptyEntity;
import com.calverio.freeback.model.bean.MyWalletEntity;
import com.calverio.freeback.model.requestBean.WithdrawalAuditReqDto;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface WithdrawalApi {

    /**
     * 获取钱包信息
     */
    @POST("/v1/wallet/{countryAbridge}/toWithdrawalAudit")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<MyWalletEntity> getWalletInfo(@Path("countryAbridge") String countryAbridge);

    /**
     * 提交审核
     */
    @POST("/v1/wallet/withdrawalAudit")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<EmptyEntity> submitAudit(@Body WithdrawalAuditReqDto reqDto);

}
