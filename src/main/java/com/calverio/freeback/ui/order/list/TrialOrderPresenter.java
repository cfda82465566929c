/*
 * Lists the two requests the order list screen makes: a page of orders by state, and an order
 * number entry.
 */
package com.calverio.freeback.ui.order.list;

import com.calverio.lib.mvp.IPresenter;

import java.util.ArrayList;

public interface TrialOrderPresenter extends IPresenter {
    void loadOrders(ArrayList<Integer> orderStates, int pageNum);
    void enterOrderNo(String orderId, String orderNo);
}
