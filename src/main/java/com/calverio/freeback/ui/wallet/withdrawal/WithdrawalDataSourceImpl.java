/*
 * Implements the data source over WithdrawalApi, adding the app's country code to each call.
 */
package com.calverio.freeback.ui.wallet.withdrawal;

import com.calverio.freeback.app.AppApplication;
import com.calverio.freeback.model.bean.EmptyEntity;
import com.calverio.freeback.model.bean.MyWalletEntity;
import com.calverio.freeback.model.requestBean.WithdrawalAuditReqDto;
import com.calverio.lib.net.RetrofitClient;

import io.reactivex.Observable;

public class WithdrawalDataSourceImpl implements WithdrawalDataSource {

    private WithdrawalApi api;

    public WithdrawalDataSourceImpl() {
        // The Retrofit instance is rebuilt before the service is made, so each new data source
        // takes its service from a fresh build.
        RetrofitClient.getInstance().rebuildRetrofit();
        api = RetrofitClient.getInstance().createService(WithdrawalApi.class);
    }

    @Override
    public Observable<MyWalletEntity> fetchWallet() {
        // The value of AppApplication.getCountryCode() fills the countryAbridge path segment.
        return api.getWalletInfo(AppApplication.getCountryCode());
    }

    @Override
    public Observable<EmptyEntity> auditWithdrawal(String accountBindCardId, double withdrawalAmount) {
        // The request body carries the card id, the parsed amount and the same country code that
        // the wallet lookup puts in its path.
        WithdrawalAuditReqDto reqDto = new WithdrawalAuditReqDto();
        reqDto.setAccountBindCardId(accountBindCardId);
        reqDto.setWithdrawalAmount(withdrawalAmount);
        reqDto.setCountryAbridge(AppApplication.getCountryCode());
        return api.submitAudit(reqDto);
    }
}
