/*
 * Runs the two TrialOrderApi requests through subscribeForFragment with the owning fragment and
 * turns each outcome into a TrialOrderView callback. A reply that checkResponse accepts goes to
 * showOrders or onEnterSuccess, and a rejected one passes its msg to onListFailure or
 * onEnterFailure. A thrown error passes its message to onListError or onEnterError. Only the list
 * request reports completion, through onListComplete.
 */
package com.calverio.freeback.ui.order.list;

import com.calverio.freeback.model.bean.OrderDetailEntity;
import com.calverio.freeback.model.bean.OrdersEntity;
import com.calverio.lib.base.BaseFragment;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.common.ErrorObserver;

import java.util.ArrayList;

/**
 * 试用订单
 */
public class TrialOrderPresenterImpl extends RxPresenter
        implements TrialOrderPresenter {
    private BaseFragment fragment;
    private TrialOrderApi api;
    private TrialOrderView view;

    public TrialOrderPresenterImpl(BaseFragment mFragment, TrialOrderApi api,
                                   TrialOrderView view) {
        this.fragment = mFragment;
        this.api = api;
        this.view = view;

        // Hands itself to the view during construction, so the view already has its presenter when
        // this constructor returns.
        view.setPresenter(this);
    }

    @Override
    public void enterOrderNo(String orderId, String orderNo) {
        subscribeForFragment(fragment,
                api.enterOrderNo(orderId, orderNo),
                new ErrorObserver<OrderDetailEntity>() {

                    @Override
                    public void onNext(OrderDetailEntity entity) {
                        if (checkResponse(entity)) {
                            view.onEnterSuccess(entity);
                        } else {
                            view.onEnterFailure(entity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs the base error handling before telling the view; e.getMessage() may
                        // be null.
                        super.onError(e);
                        view.onEnterError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {//Keep an empty implementation
                    }
                });
    }

    @Override
    public void loadOrders(ArrayList<Integer> orderStates, int pageNum) {
        subscribeForFragment(fragment,
                api.fetchOrders(orderStates, pageNum),
                new ErrorObserver<OrdersEntity>() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(OrdersEntity entity) {
                        if (checkResponse(entity)) {
                            view.showOrders(entity);
                        } else {
                            view.onListFailure(entity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onListError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        view.onListComplete();
                    }
                });
    }
}
