/*
 * Runs each model request through subscribeForActivity and routes its result to the WalletView. A
 * response that passes checkResponse goes to showWallet or showFlows; one that fails goes to the
 * matching Failed callback with its message. A stream error first runs ErrorObserver's own
 * handling, then the matching Error callback.
 */
package com.calverio.freeback.ui.wallet;

import com.calverio.freeback.model.bean.MyWalletEntity;
import com.calverio.freeback.model.bean.TransactionFlowEntity;
import com.calverio.lib.base.BaseActivity;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.common.ErrorObserver;

public class WalletPresenterImpl extends RxPresenter implements WalletPresenter {

    private BaseActivity activity;
    private WalletModel model;
    private WalletView view;

    public WalletPresenterImpl(BaseActivity activity, WalletModel model, WalletView view) {
        this.activity = activity;
        this.model = model;
        this.view = view;
        // Registering itself here is what gives the view its presenter reference.
        view.setPresenter(this);
    }

    @Override
    public void loadFlows(int pageNum, String statusList, String changeTypeList) {
        subscribeForActivity(activity, model.fetchFlows(pageNum, statusList, changeTypeList), new ErrorObserver<TransactionFlowEntity>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNext(TransactionFlowEntity value) {
                if (checkResponse(value)) {
                    view.showFlows(value);
                } else {
                    view.onFlowFailed(value.getMsg());
                }
            }

            @Override
            public void onComplete() {
                // Under the RxJava contract this follows onNext and never follows onError, so the
                // view is settled either here or in onFlowError.
                view.onFlowComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onFlowError(e.getMessage());
            }
        });
    }

    @Override
    public void loadWallet() {
        subscribeForActivity(activity, model.fetchWallet(), new ErrorObserver<MyWalletEntity>() {
            @Override
            public void onNext(MyWalletEntity value) {
                if (checkResponse(value)) {
                    view.showWallet(value);
                } else {
                    view.onWalletFailed(value.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onWalletError(e.getMessage());
            }

            // Left empty because a good wallet response goes on to the flow request, whose end
            // settles the view.
            @Override
            public void onComplete() {

            }
        });
    }
}
