/*
 * Base RxJava observer for server replies. onNext runs ResponseChecker.checkResponse and sends a
 * passing reply to onSuccess. A rejected reply or a stream error shows its message as a toast and
 * goes to onFailure. Subclasses supply only those two hooks.
 */
package com.calverio.lib.common;

import com.calverio.lib.base.BaseApplication;
import com.calverio.lib.base.BaseResponse;
import com.calverio.lib.widget.toast.ToastUtils;

/**
 * 自定义RxJava Observer
 */
public abstract class ApiObserver<T extends BaseResponse> extends io.reactivex.observers.DisposableObserver<T> {

    @Override
    public void onNext(T response) {
        // ResponseChecker may rewrite the message first, so a code 100006 reply toasts the fixed
        // re-login text rather than the server's own text.
        if (ResponseChecker.checkResponse(response)) {
            onSuccess(response);
        } else {
            if (response != null && !CommonUtils.isBlank(response.getMsg())) {
                ToastUtils.showText(BaseApplication.getAppContext(), response.getMsg());
            }
            // onFailure still receives the message when it is blank and no toast was shown.
            onFailure(response.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {

        LogUtils.debug("http request error: " + e.getMessage());

        String errorMsg = ErrorMessages.getErrorMessage(e);

        if (!CommonUtils.isBlank(errorMsg)) {
            ToastUtils.showText(BaseApplication.getAppContext(), errorMsg);
        }

        // errorMsg is "" when the throwable or its message is null or empty, and that empty string
        // is still passed to onFailure.
        onFailure(errorMsg);
    }

    protected abstract void onFailure(String errMsg);

    protected abstract void onSuccess(T data);
}
