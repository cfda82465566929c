/*
 * Implements TrialDataSource with TrialApi over the shared RetrofitClient, turning the type and
 * page index into the query map for the page call.
 */
package com.calverio.freeback.ui.home.ontrial;

import com.calverio.freeback.app.AppApplication;
import com.calverio.freeback.model.bean.BooleanEntity;
import com.calverio.freeback.model.bean.GoodsEntity;
import com.calverio.lib.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class TrialNetworkSource implements TrialDataSource {

    private TrialApi api;

    public TrialNetworkSource() {
        // Each construction rebuilds the shared Retrofit instance before the service is created
        // from it.
        RetrofitClient.getInstance().rebuildRetrofit();
        this.api = RetrofitClient.getInstance().createService(TrialApi.class);
    }

    @Override
    public Observable<BooleanEntity> fetchRemind(String id) {
        return this.api.fetchRemind(id);
    }

    @Override
    public Observable<GoodsEntity> fetchPage(String type, int pageIndex) {
        Map<String, Object> map = new HashMap<>();
        // 存入所在国家 当前国家缩写
        map.put("countryAbridge", AppApplication.getCountryCode());
        map.put("type", type);
        // 存入数据请求的那一页的页数
        map.put("pageNum", pageIndex);
        // 存入每一页的数据条目数
        map.put("pageSize", 10);
        // Page size is fixed at 10 for every request, whatever the caller passes.
        map.put("clientType", "android");
        return this.api.fetchPage(map);
    }
}
