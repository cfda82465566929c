/*
 * Adapts AccountApi to the AccountModel interface. The constructor rebuilds the shared
 * RetrofitClient and then creates one service instance. Both calls delegate to that instance, so
 * every request of this model goes through the service made at construction.
 */
package com.calverio.freeback.ui.account;

import com.calverio.freeback.app.AppApplication;
import com.calverio.freeback.model.bean.MyWalletEntity;
import com.calverio.freeback.model.bean.OrderStateCountEntity;
import com.calverio.lib.net.RetrofitClient;

import io.reactivex.Observable;

/**
 * Account data source backed by the shared Retrofit client; each call returns the stream without
 * subscribing to it.
 */
public class AccountModelImpl implements AccountModel {
    /**
     * Assigned once in the constructor and reused by both calls.
     */
    private AccountApi walletService;

    public AccountModelImpl() {
        // Every new model rebuilds the shared client first, so the service below is created
        // after that rebuild.
        RetrofitClient.getInstance().rebuildRetrofit();
        walletService = RetrofitClient.getInstance().createService(AccountApi.class);
    }

    @Override
    public Observable<MyWalletEntity> getMyWallet() {
        // The argument is the value SelectCountryDialog sets to the chosen country's code.
        return walletService.getMyWallet(AppApplication.getCountryCode());
    }

    @Override
    public Observable<OrderStateCountEntity> countOrderStateByGroup() {
        // Takes no country argument, unlike getMyWallet.
        return walletService.countOrderStateByGroup();
    }
}
