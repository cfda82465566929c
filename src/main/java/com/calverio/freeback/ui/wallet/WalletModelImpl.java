/*
 * Builds the wallet requests on the shared Retrofit client, adding the app's country code to each
 * call.
 */
package com.calverio.freeback.ui.wallet;

import com.calverio.freeback.app.AppApplication;
import com.calverio.freeback.model.bean.MyWalletEntity;
import com.calverio.freeback.model.bean.TransactionFlowEntity;
import com.calverio.lib.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class WalletModelImpl implements WalletModel {

    private WalletApi api;

    public WalletModelImpl() {
        // The client is rebuilt before the service is created, so the service comes from the
        // rebuilt instance.
        RetrofitClient.getInstance().rebuildRetrofit();
        api = RetrofitClient.getInstance().createService(WalletApi.class);
    }

    @Override
    public Observable<MyWalletEntity> fetchWallet() {
        return api.fetchWallet(AppApplication.getCountryCode());
    }

    @Override
    public Observable<TransactionFlowEntity> fetchFlows(int pageNum, String statusList, String changeTypeList) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        // The page size is fixed at 10; callers choose only the page number and the two filter
        // lists.
        params.put("pageSize", 10);
        params.put("countryAbridge", AppApplication.getCountryCode());
        params.put("statusList", statusList);
        params.put("changeTypeList", changeTypeList);
        params.put("clientType", "android");
        return api.fetchFlows(params);
    }
}
