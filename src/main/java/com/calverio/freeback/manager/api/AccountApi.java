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
import io.reactivex.k;

import java.util.List;

/**
 * Static helpers that build Retrofit calls and deliver their results on the Android main thread.
 */
public class AccountApi {

    public static k<SWrapper<List<BankTypeEntity>>> getBankTypes() {
        // The service interface has the same simple name as this class, so it is referenced by its
        // full package name.
        return RetrofitClient.getInstance().createService(com.calverio.freeback.ui.account.AccountApi.class)
                .getBankTypeSetting()
                .subscribeOn(io.reactivex.d0.a_2.b())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static k<PayTypeEntity> getPayTypes() {

        return RetrofitClient.getInstance().createService(com.calverio.freeback.ui.account.AccountApi.class)
                .getCardList(AppApplication.getCountryAbridge())
                .subscribeOn(io.reactivex.d0.a_2.b())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static k<EmptyEntity> getEmptyResult() {
        return RetrofitClient.getInstance().createService(com.calverio.freeback.ui.account.AccountApi.class)
                .logout()
                .subscribeOn(io.reactivex.d0.a_2.b())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static k<BooleanEntity> checkStatus(String status) {
        // Uses TrialApi rather than the account service, and passes status through unchanged.
        return RetrofitClient.getInstance().createService(TrialApi.class)
                .fetchRemind(status)
                .subscribeOn(io.reactivex.d0.a_2.b())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static k<BooleanEntity> getBooleanResult() {
        return RetrofitClient.getInstance().createService(com.calverio.freeback.ui.account.AccountApi.class)
                .getValidNewbieTask()
                .subscribeOn(io.reactivex.d0.a_2.b())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
