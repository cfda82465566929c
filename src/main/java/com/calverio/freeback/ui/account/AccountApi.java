/*
 * Declares the Retrofit endpoints for the account area: wallet, card list, bank types, logout,
 * newbie-task validity and order counts grouped by state. Each call returns an RxJava Observable,
 * and the request runs when that Observable is subscribed.
 */
package com.calverio.freeback.ui.account;

import com.calverio.freeback.model.bean.BankTypeEntity;
import com.calverio.freeback.model.bean.BooleanEntity;
import com.calverio.freeback.model.bean.EmptyEntity;
import com.calverio.freeback.model.bean.MyWalletEntity;
import com.calverio.freeback.model.bean.OrderStateCountEntity;
import com.calverio.freeback.model.bean.PayTypeEntity;
import com.calverio.freeback.model.bean.SWrapper;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AccountApi {
    @Headers("Content-type:application/json;charset=UTF-8")
    @GET("/v1/wallet/myWallet")
    Observable<MyWalletEntity> getMyWallet(@Query("countryAbridge") String countryAbridge);

    @GET("/v1/wallet/{countryAbridge}/cardList")
    Observable<PayTypeEntity> getCardList(@Path("countryAbridge") String countryAbridge);

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/v1/user/logout")
    Observable<EmptyEntity> logout();

    @GET("/v1/order/validNewbieTask")
    Observable<BooleanEntity> getValidNewbieTask();

    @GET("/v1/wallet/getBankTypeSetting")
    Observable<SWrapper<List<BankTypeEntity>>> getBankTypeSetting();

    @Headers("Content-type:application/json;charset=UTF-8")
    @GET("/v1/order/countGroupByState")
    Observable<OrderStateCountEntity> countOrderStateByGroup();

}
