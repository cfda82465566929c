/*
 * Callbacks through which a presenter reports each register step's progress and result. Both
 * register activities implement it, and each acts on the callbacks that belong to its own step.
 */
package com.calverio.freeback.ui.register;

import com.calverio.freeback.model.bean.EmptyEntity;
import com.calverio.freeback.model.bean.LoginEntity;
import com.calverio.freeback.model.bean.StringEntity;
import com.calverio.lib.mvp.IView;

public interface RegisterView extends IView<RegisterPresenter> {
    void onSubmitStarted(String msg);

    void showMessage(String msg);

    void onLoginSuccess(LoginEntity loginEntity);

    void hideLoading();

    void onRequestFailed(String msg);

    void onError(String error);

    void onSendCodeError(String error);

    void onCodeSent(StringEntity stringEntity);

    void onVerifyCodeError(String error);

    void showError(String error);
    /**
     * Carries login data; RegisterActivity stores it and moves to the complete-info step.
     */
    void onRegisterSuccess(LoginEntity loginEntity);
    void onSubmitError(String msg);

    void onInfoSaved(EmptyEntity emptyEntity);
}
