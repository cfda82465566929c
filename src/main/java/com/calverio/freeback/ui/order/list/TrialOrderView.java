/*
 * Defines the callbacks the presenter uses to report to the list screen: showOrders,
 * onListFailure, onListError and onListComplete for page loads, and the three onEnter methods for
 * order number entry.
 */
package com.calverio.freeback.ui.order.list;

import com.calverio.freeback.model.bean.OrderDetailEntity;
import com.calverio.freeback.model.bean.OrdersEntity;
import com.calverio.lib.mvp.IView;

public interface TrialOrderView extends IView<TrialOrderPresenter> {
    void showOrders(OrdersEntity orders);
    void onEnterSuccess(OrderDetailEntity detailEntity);
    void onEnterFailure(String msg);

    void onListError(String errorMsg);
    void onEnterError(String errorMsg);
    void onListFailure(String msg);
    void onListComplete();
}
