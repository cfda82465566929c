/*
 * Shared error handling for any RxJava stream: onError logs the failure and toasts the mapped
 * message. Subclasses supply onNext and onComplete, and no failure hook runs after the toast.
 */
package com.calverio.lib.common;

import com.calverio.lib.base.BaseApplication;
import com.calverio.lib.widget.toast.ToastUtils;

/**
 * 自定义RxJava Observer
 */
public abstract class ErrorObserver<T> extends io.reactivex.observers.DisposableObserver<T> {

    @Override
    public void onError(Throwable e) {

        LogUtils.debug("http request error: " + e.getMessage());

        String errorMsg = ErrorMessages.getErrorMessage(e);

        if (!CommonUtils.isBlank(errorMsg)) {
            ToastUtils.showText(BaseApplication.getAppContext(), errorMsg);
        }

    }
}
