/*
 * Account-related network calls exposed as RxJava Observables. Each static method asks the shared
 * RetrofitClient for a service, calls one endpoint, runs the request on the io scheduler and
 * delivers results on the Android main thread. The methods keep no state of their own, so they can
 * be called in any order.
 */
package com.calverio.freeback.manager.api;

import com.calverio.freeback.app.AppApplication;
import com.calverio.freeback.model.bean.BankTypeEntity;
import com.calverio.freeback.model.bean.BooleanEntity;
import com.calverio.freeback.model.bean.EmptyEntity;
import com.calverio.freeback.model.bean.PayTypeEntity;
import com.calverio.freeback.model.bean.SWrapper;
import com.calverio.freeback.ui.home.ontrial.TrialApi;
import com.calverio.lib.net.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.List;

public class AccountApi {

    public static Observable<SWrapper<List<BankTypeEntity>>> getBankTypes() {
        // The service interface is written fully qualified because it has the same simple name as
        // this class; without the package, createService would resolve to this wrapper class.
        return RetrofitClient.getInstance().createService(com.calverio.freeback.ui.account.AccountApi.class)
                .getBankTypeSetting()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<PayTypeEntity> getPayTypes() {

        // The country code is read from AppApplication each time this is called, so the card list
        // follows the current country rather than one fixed when the class loaded.
        return RetrofitClient.getInstance().createService(com.calverio.freeback.ui.account.AccountApi.class)
                .getCardList(AppApplication.getCountryCode())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<EmptyEntity> logout() {
        return RetrofitClient.getInstance().createService(com.calverio.freeback.ui.account.AccountApi.class)
                .logout()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BooleanEntity> fetchRemind(String id) {
        // Uses TrialApi rather than the account service, and passes id through unchanged.
        return RetrofitClient.getInstance().createService(TrialApi.class)
                .fetchRemind(id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BooleanEntity> getValidNewbieTask() {
        return RetrofitClient.getInstance().createService(com.calverio.freeback.ui.account.AccountApi.class)
                .getValidNewbieTask()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
