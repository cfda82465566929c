/*
 * Loads the card list from a PayTypeDataSource and reports each outcome to a PayTypeView.
 */
package com.calverio.freeback.ui.wallet.bank;

import com.calverio.freeback.model.bean.PayTypeEntity;
import com.calverio.lib.base.BaseActivity;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.common.ErrorObserver;

public class PayTypePresenterImpl extends RxPresenter implements PayTypePresenter {
    private PayTypeDataSource dataSource;
    private BaseActivity activity;
    private PayTypeView view;

    public PayTypePresenterImpl(BaseActivity activity, PayTypeDataSource dataSource, PayTypeView view) {
        this.activity = activity;
        this.dataSource = dataSource;
        this.view = view;
        // The presenter registers itself with the view here, so constructing it is what wires the
        // view.
        this.view.setPresenter(this);
    }

    @Override
    public void loadPayTypes() {
        // A response that fails checkResponse only shows its message through showMessage;
        // onLoadFailed is reserved for onError, after the base ErrorObserver has handled the
        // error.
        subscribeForActivity(activity, dataSource.fetchPayTypes(), new ErrorObserver<PayTypeEntity>() {
            @Override
            public void onNext(PayTypeEntity payTypeEntity) {
                if (checkResponse(payTypeEntity)) {
                    view.onPayTypesLoaded(payTypeEntity);
                } else {
                    view.showMessage(payTypeEntity.getMsg());
                }
            }

            @Override
            public void onComplete() {
                view.onLoadComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onLoadFailed(e.getMessage());
            }
        });
    }
}
