/*
 * Adapts TrialOrderApi to the Retrofit TrialOrderService. It turns a state list and a page number
 * into the query map that the list endpoint takes, and passes order number entries straight
 * through unchanged.
 */
package com.calverio.freeback.ui.order.list;

import com.calverio.freeback.model.bean.OrderDetailEntity;
import com.calverio.freeback.model.bean.OrdersEntity;
import com.calverio.lib.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 试用订单
 */
public class TrialOrderApiImpl implements TrialOrderApi {
    private TrialOrderService service;

    /**
     * Calls rebuildRetrofit on the shared client before creating the service, so the service is
     * built from the client as it stands after that call.
     */
    public TrialOrderApiImpl() {
        RetrofitClient.getInstance().rebuildRetrofit();
        service = RetrofitClient.getInstance().createService(TrialOrderService.class);
    }

    @Override
    public Observable<OrderDetailEntity> enterOrderNo(String orderId, String orderNo) {
        return service.enterOutOrderNo(orderId, orderNo);
    }

    @Override
    public Observable<OrdersEntity> fetchOrders(ArrayList<Integer> orderStates, int pageNum) {
        // orderStates must not be null; an empty list leaves orderStateList out of the query
        // entirely, and a single state such as [4] is sent as "4".
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 10);
        if (!orderStates.isEmpty() && orderStates.size() > 0) {
            // "[1, 2, 3]" -> "1, 2, 3"
            String temp = orderStates.toString();
            params.put("orderStateList", temp.substring(1, temp.length() - 1));
        }
        params.put("clientType", "android");
        return service.queryOrders(params);
    }

}
