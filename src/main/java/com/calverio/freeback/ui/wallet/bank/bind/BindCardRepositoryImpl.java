/*
 * Forwards each repository call unchanged to a BindCardApi service built from the shared
 * RetrofitClient.
 */
package com.calverio.freeback.ui.wallet.bank.bind;

import com.calverio.freeback.model.bean.EmptyEntity;
import com.calverio.freeback.model.requestBean.BindCardReqDto;
import com.calverio.lib.net.RetrofitClient;

import io.reactivex.Observable;

public class BindCardRepositoryImpl implements BindCardRepository {
    private BindCardApi api;

    /**
     * Rebuilding comes before createService, so the service is created from the client's Retrofit
     * after that rebuild.
     */
    public BindCardRepositoryImpl() {
        RetrofitClient.getInstance().rebuildRetrofit();
        api = RetrofitClient.getInstance().createService(BindCardApi.class);
    }

    @Override
    public Observable<EmptyEntity> bindCard(BindCardReqDto body) {
        return api.postBindCard(body);
    }

    @Override
    public Observable<EmptyEntity> updateCard(String id, BindCardReqDto body) {
        return api.postUpdateCard(id, body);
    }
}
