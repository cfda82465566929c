/*
 * Loads the wallet and the order counts grouped by state from the model, then routes each outcome
 * to the view. The constructor registers the presenter with the view through setPresenter, so the
 * view can call back into it. Each load subscribes through subscribeForActivity with the stored
 * activity. Responses that pass checkResponse go to the show methods, and rejected ones pass their
 * server message to the Error methods. Thrown errors reach the LoadError methods after the
 * ErrorObserver base handling runs.
 */
package com.calverio.freeback.ui.account;

import com.calverio.freeback.model.bean.MyWalletEntity;
import com.calverio.freeback.model.bean.OrderStateCountEntity;
import com.calverio.lib.base.BaseActivity;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.common.ErrorObserver;

public class AccountPresenterImpl extends RxPresenter implements AccountPresenter {

    private BaseActivity activity;

    private AccountModel model;
    private AccountView view;

    public AccountPresenterImpl(BaseActivity activity, AccountModel model, AccountView view) {
        this.activity = activity;
        this.model = model;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void loadMyWallet() {
        subscribeForActivity(activity, model.getMyWallet(), new ErrorObserver<MyWalletEntity>() {
            @Override
            public void onNext(MyWalletEntity walletEntity) {
                if(checkResponse(walletEntity)){
                    view.showWallet(walletEntity);
                }else {
                    view.showWalletError(walletEntity.getMsg());
                }
            }

            @Override
            public void onComplete() {
                // Loading is hidden only when the stream completes; the error path does not call
                // hideLoading.
                view.hideLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                view.showWalletLoadError(throwable.getMessage());
            }
        });
    }

    @Override
    public void loadOrderStateCount() {
        subscribeForActivity(activity, model.countOrderStateByGroup(), new ErrorObserver<OrderStateCountEntity>() {
            @Override
            public void onNext(OrderStateCountEntity countEntity) {
                if(checkResponse(countEntity)){
                    view.showOrderStateCount(countEntity);
                }else {
                    view.showOrderError(countEntity.getMsg());
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                view.showOrderLoadError(throwable.getMessage());
            }
        });
    }
}
