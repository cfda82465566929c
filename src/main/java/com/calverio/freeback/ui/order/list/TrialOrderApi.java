/*
 * Declares the two remote calls behind the trial order list: fetching a page of orders filtered by
 * state keys, and submitting an outside order number.
 */
package com.calverio.freeback.ui.order.list;

import com.calverio.freeback.model.bean.OrderDetailEntity;
import com.calverio.freeback.model.bean.OrdersEntity;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface TrialOrderApi {
    Observable<OrdersEntity> fetchOrders(ArrayList<Integer> orderStates, int pageNum);
    Observable<OrderDetailEntity> enterOrderNo(String orderId, String orderNo);
}
