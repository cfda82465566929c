/*
 * Runs TrialDataSource requests through subscribeForFragment and sends each outcome to one
 * TrialView callback. The constructor calls view.setPresenter, so the view holds this presenter as
 * soon as it is built. For both requests, a response that passes checkResponse goes to the success
 * callback, and any other response goes to the failed callback with its message. Transport errors
 * reach the error callback after the base ErrorObserver handling.
 */
package com.calverio.freeback.ui.home.ontrial;

import com.calverio.freeback.model.bean.BooleanEntity;
import com.calverio.freeback.model.bean.GoodsEntity;
import com.calverio.lib.base.BaseFragment;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.common.ErrorObserver;

public class TrialPresenterImpl extends RxPresenter implements TrialPresenter {
    private TrialDataSource dataSource;
    private TrialView view;
    private BaseFragment fragment;

    public TrialPresenterImpl(BaseFragment activity, TrialDataSource dataSource, TrialView view) {
        this.fragment = activity;
        this.dataSource = dataSource;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void remind(String id) {
        subscribeForFragment(this.fragment, this.dataSource.fetchRemind(id), new ErrorObserver<BooleanEntity>() {
            @Override
            public void onNext(BooleanEntity t) {
                if (checkResponse(t)) {
                    TrialPresenterImpl.this.view.showRemindResult(t);
                } else {
                    TrialPresenterImpl.this.view.showRemindFailed(t.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                TrialPresenterImpl.this.view.onRemindError(throwable.getMessage());
            }

            // Nothing to do on completion; the view hides its loading tip in the result and error
            // callbacks.
            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void loadPage(String type, int pageIndex) {
        subscribeForFragment(this.fragment, this.dataSource.fetchPage(type, pageIndex), new ErrorObserver<GoodsEntity>() {

            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNext(GoodsEntity t) {
                if (checkResponse(t)) {
                    TrialPresenterImpl.this.view.showGoods(t);
                } else {
                    TrialPresenterImpl.this.view.showGoodsFailed(t.getMsg());
                }
            }

            // Runs after onNext for both accepted and rejected pages, so the view can clear its
            // tips and refresh state; RxJava skips it when onError fires instead.
            @Override
            public void onComplete() {
                TrialPresenterImpl.this.view.onGoodsFinished();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                TrialPresenterImpl.this.view.showGoodsError(throwable.getMessage());
            }
        });
    }

}
