/*
 * Base presenter that runs Rx streams for a page and keeps their subscriptions together. Both
 * subscribe methods subscribe on the io scheduler and bind the stream to the activity's or
 * fragment's lifecycle. They deliver results on the main thread and add the observer to one lazily
 * created CompositeDisposable. dispose ends every subscription still held.
 */
package com.calverio.lib.base;

import com.calverio.lib.common.ResponseChecker;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter 基类
 *
 */
public class RxPresenter {

    protected CompositeDisposable disposables;

    /**
     * 处理Activity中的观察者
     */
    public <T> void subscribeForActivity(BaseActivity activity, Observable<T> observable,
                                         DisposableObserver<T> observer) {
        // Created on the first subscription, so dispose() before any subscription does nothing.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // Lifecycle binding ends the stream when the page's lifecycle ends even if dispose() is
        // never called; observeOn puts observer callbacks on the main thread.
        disposables.add(observable
                .subscribeOn(Schedulers.io())
                .compose(activity.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    /**
     * 处理Fragment中的观察者
     */
    public <T> void subscribeForFragment(BaseFragment fragment, Observable<T> observable,
                                         DisposableObserver<T> observer) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(observable
                .subscribeOn(Schedulers.io())
                .compose(fragment.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    protected boolean checkResponse(BaseResponse response) {
        return ResponseChecker.checkResponse(response);
    }

    public void dispose() {
        // Nothing happens when the set is empty. Once disposed, the set stays disposed and is not
        // recreated, so RxJava disposes any later subscription added to it immediately.
        if (disposables != null && disposables.size() > 0) {
            disposables.dispose();
            disposables.clear();
        }
    }
}
