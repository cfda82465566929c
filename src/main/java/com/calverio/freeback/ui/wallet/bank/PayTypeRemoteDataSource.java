/*
 * Fetches the card list over Retrofit through CardListApi.
 */
package com.calverio.freeback.ui.wallet.bank;

import com.calverio.freeback.app.AppApplication;
import com.calverio.freeback.model.bean.PayTypeEntity;
import com.calverio.lib.net.RetrofitClient;

import io.reactivex.Observable;

public class PayTypeRemoteDataSource implements PayTypeDataSource {
    private CardListApi service;

    public PayTypeRemoteDataSource() {
        // The shared client is rebuilt on every construction, before createService, so the service
        // comes from the rebuilt client.
        RetrofitClient.getInstance().rebuildRetrofit();
        service = RetrofitClient.getInstance().createService(CardListApi.class);
    }

    /**
     * The country code is read on each call, not stored at construction.
     */
    @Override
    public Observable<PayTypeEntity> fetchPayTypes() {
        // The country code is the only argument of every card list request.
        return service.getCardList(AppApplication.getCountryCode());
    }
}
