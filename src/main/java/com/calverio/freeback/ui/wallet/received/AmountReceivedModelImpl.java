/*
 * Builds the query map for one page of received amounts and passes it to the Retrofit service
 * created in the constructor.
 */
package com.calverio.freeback.ui.wallet.received;

import com.calverio.freeback.app.AppApplication;
import com.calverio.freeback.model.bean.AmountReceivedEntity;
import com.calverio.lib.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 已收金额的数据转换器实现
 */
public class AmountReceivedModelImpl
        implements AmountReceivedModel
{
    private AmountReceivedApi api;

    /**
     * 构造器
     */
    public AmountReceivedModelImpl()
    {
        // The shared client is rebuilt before createService, so the API service comes from the
        // rebuilt Retrofit instance.
        RetrofitClient
                .getInstance()
                .rebuildRetrofit();

        api = RetrofitClient
                .getInstance()
                .createService(AmountReceivedApi.class);
    }

    /**
     * 获取指定页的数据
     *
     * @param pageNum   页号
     * @param payStatus 状态
     * @return 操作结果
     */
    @Override
    public Observable<AmountReceivedEntity> fetchPage(int pageNum, String payStatus)
    {
        Map<String, Object> conditions = new HashMap<>();
        conditions.put("pageNum", pageNum);
        // Pages are fixed at ten rows, so pageNum 3 asks for the third block of ten.
        conditions.put("pageSize", 10);
        conditions.put("payStatus", payStatus);
        // Besides the caller's page and status, each request also sends the app's country code and
        // the client type.
        conditions.put("countryAbridge", AppApplication.getCountryCode());
        conditions.put("clientType", "android");
        return api.fetchPage(conditions);
    }
}
