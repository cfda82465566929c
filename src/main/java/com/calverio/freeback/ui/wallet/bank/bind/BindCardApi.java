/*
 * Retrofit declarations for two wallet card calls. Each POSTs a BindCardReqDto as a JSON body and
 * emits an EmptyEntity.
 */
package com.calverio.freeback.ui.wallet.bank.bind;

import com.calverio.freeback.model.bean.EmptyEntity;
import com.calverio.freeback.model.requestBean.BindCardReqDto;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface BindCardApi {
    @POST("/v1/wallet/bindCard")
    @Headers({
            "Content-type:application/json;charset=UTF-8"
    })
    Observable<EmptyEntity> postBindCard(@Body BindCardReqDto body);

    /**
     * The id argument replaces {id} in the URL path, so the card being updated is named in the
     * path as well as the body.
     */
    @POST("/v1/wallet/{id}/updateCard")
    @Headers({
            "Content-type:application/json;charset=UTF-8"
    })
    Observable<EmptyEntity> postUpdateCard(@Path("id") String id, @Body BindCardReqDto body);
}
