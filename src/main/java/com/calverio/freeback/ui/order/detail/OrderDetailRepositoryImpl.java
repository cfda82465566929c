/*
 * Backs OrderDetailRepository with the Retrofit OrderDetailApi, passing most calls straight
 * through.
 */
package com.calverio.freeback.ui.order.detail;

import com.calverio.freeback.model.bean.BooleanEntity;
import com.calverio.freeback.model.bean.OrderDetailEntity;
import com.calverio.lib.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OrderDetailRepositoryImpl implements OrderDetailRepository {

    private  OrderDetailApi api;

    /**
     * rebuildRetrofit runs before createService so the service is created from the rebuilt client.
     */
    public OrderDetailRepositoryImpl() {
        RetrofitClient.getInstance().rebuildRetrofit();
        api=RetrofitClient.getInstance().createService(OrderDetailApi.class);
    }


    @Override
    public Observable<OrderDetailEntity> enterOutOrderNo(String id, String orderNo) {
        return api.enterOutOrderNo(id, orderNo);
    }

    @Override
    public Observable<BooleanEntity> confirmReceipt(String id) {
        return api.confirmReceipt(id);
    }

    @Override
    public Observable<OrderDetailEntity> loadOrderDetail(String id) {
        return api.getOrderDetail(id);
    }

    @Override
    public Observable<OrderDetailEntity> uploadTryReport(String orderId, ArrayList<String> urlList) {
        // Assembles the request body: the order id, the image URL list under tryReportUrlList, and
        // a fixed clientType of android.
        Map<String,Object> map=new HashMap<>();
        map.put("orderId",orderId);
        map.put("tryReportUrlList",urlList);
        map.put("clientType","android");
        return api.uploadTryReport(map);
    }
}
