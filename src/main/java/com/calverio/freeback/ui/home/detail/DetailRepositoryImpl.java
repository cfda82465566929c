/*
 * Repository backed directly by DetailApi; each method passes straight through to the matching
 * Retrofit call, with no caching or mapping.
 */
package com.calverio.freeback.ui.home.detail;

import com.calverio.freeback.model.bean.GoodDetailEntity;
import com.calverio.freeback.model.bean.OrderDetailEntity;
import com.calverio.lib.net.RetrofitClient;

import io.reactivex.Observable;

/**
 * Repository接口实现
 */

public class DetailRepositoryImpl implements DetailRepository {

    private DetailApi apiService;

    public DetailRepositoryImpl() {
        // The shared client is rebuilt before the service is created from it, so every
        // construction of this repository triggers a rebuild.
        RetrofitClient.getInstance().rebuildRetrofit();
        apiService = RetrofitClient.getInstance().createService(DetailApi.class);
    }

    @Override
    public Observable<GoodDetailEntity> getGoodDetail(String id) {
        return apiService.fetchGoodDetail(id);
    }

    @Override
    public Observable<OrderDetailEntity> createOrder(String id) {
        return apiService.createOrder(id);
    }
}
