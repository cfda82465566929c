/*
 * Runs the withdrawal screen's two requests. Each data-source Observable is subscribed through
 * subscribeForActivity with this activity, and an ErrorObserver routes the results to the view. A
 * response that fails checkResponse is shown as its message instead of as data. Completion and
 * error each report the end of the request, so the view can drop its loading state.
 */
package com.calverio.freeback.ui.wallet.withdrawal;

import com.calverio.freeback.model.bean.EmptyEntity;
import com.calverio.freeback.model.bean.MyWalletEntity;
import com.calverio.lib.base.BaseActivity;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.common.ErrorObserver;

public class WithdrawalPresenterImpl extends RxPresenter implements WithdrawalPresenter {

    private WithdrawalView view;
    private WithdrawalDataSource dataSource;
    private BaseActivity activity;

    public WithdrawalPresenterImpl(BaseActivity activity, WithdrawalDataSource dataSource, WithdrawalView view) {
        this.activity = activity;
        this.dataSource = dataSource;
        this.view = view;
        // Registers itself with the view here, so the activity has its presenter as soon as
        // construction ends.
        view.setPresenter(this);
    }

    @Override
    public void loadWallet() {
        subscribeForActivity(activity, dataSource.fetchWallet(), new ErrorObserver<MyWalletEntity>() {

            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNext(MyWalletEntity walletEntity) {
                if (checkResponse(walletEntity)) {
                    view.showWallet(walletEntity);
                } else {
                    // A rejected response still reaches onComplete afterwards, so loading ends
                    // either way; only its msg is shown.
                    view.showMessage(walletEntity.getMsg());
                }
            }

            @Override
            public void onComplete() {
                view.onLoadComplete();
            }

            @Override
            public void onError(Throwable e) {
                // The base ErrorObserver handling runs before the view's error callback.
                super.onError(e);
                view.onLoadError(e.getMessage());
            }
        });
    }

    @Override
    public void submitWithdrawal(String accountBindCardId, double withdrawalAmount) {
        subscribeForActivity(activity, dataSource.auditWithdrawal(accountBindCardId, withdrawalAmount), new ErrorObserver<EmptyEntity>() {
            @Override
            public void onNext(EmptyEntity result) {
                if (checkResponse(result)) {
                    view.onWithdrawSuccess(result);
                } else {
                    // A rejected withdrawal is only reported as a message; the form and balance
                    // stay unchanged.
                    view.onWithdrawFailed(result.getMsg());
                }
            }

            @Override
            public void onComplete() {
                view.onWithdrawComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onWithdrawError(e.getMessage());
            }
        });
    }

}
