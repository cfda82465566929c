/*
 * Connects the detail view to the repository. Each request takes an Observable from the repository
 * and subscribes to it through subscribeForActivity, bound to the given activity. The outcome goes
 * to one of the view's show methods. A response that passes checkResponse is shown as data, one
 * that fails it shows its message text, and a transport error shows the throwable's message. The
 * constructor registers this object on the view, so creating the presenter is what gives the view
 * its presenter.
 */
package com.calverio.freeback.ui.home.detail;

import com.calverio.freeback.model.bean.GoodDetailEntity;
import com.calverio.freeback.model.bean.OrderDetailEntity;
import com.calverio.lib.base.BaseActivity;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.common.ErrorObserver;

import io.reactivex.Observable;

public class DetailPresenterImpl extends RxPresenter implements DetailPresenter {

    private DetailRepository repository;
    private DetailView view;
    private BaseActivity activity;

    /**
     * All three collaborators are kept for the presenter's lifetime, and the view must be non-null
     * here because setPresenter is called on it at once.
     */
    public DetailPresenterImpl(BaseActivity activity, DetailRepository repository, DetailView view) {
        this.activity = activity;
        this.repository = repository;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void loadGoodDetail(String id) {
        Observable<GoodDetailEntity> observable = repository.getGoodDetail(id);
        subscribeForActivity(activity, observable, new ErrorObserver<GoodDetailEntity>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNext(GoodDetailEntity data) {
                if (checkResponse(data)) {
                    view.showGoodDetail(data);
                } else {
                    view.showGoodDetailMessage(data.getMsg());
                }
            }

            @Override
            public void onComplete() {
                view.onLoadComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showGoodDetailError(e.getMessage());
            }
        });
    }

    @Override
    public void createOrder(String id) {
        Observable<OrderDetailEntity> observable = repository.createOrder(id);
        subscribeForActivity(activity, observable, new ErrorObserver<OrderDetailEntity>() {
            @Override
            public void onNext(OrderDetailEntity data) {
                if (checkResponse(data)) {
                    view.showOrder(data);
                } else {
                    view.showOrderMessage(data.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showOrderError(e.getMessage());
            }

            // Order creation does nothing on completion; only the detail load calls
            // onLoadComplete.
            @Override
            public void onComplete() {
            }
        });
    }
}
