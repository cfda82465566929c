/*
 * Callbacks through which the presenter reports results to the password-recovery screens.
 * ForgotPwActivity uses the send and check callbacks, and ResetPwActivity uses onResetSuccess,
 * showErrorMessage and hideLoading; each screen leaves the callbacks it does not use empty.
 */
package com.calverio.freeback.ui.resetpw;

import com.calverio.freeback.model.bean.EmptyEntity;
import com.calverio.freeback.model.bean.LoginEntity;
import com.calverio.freeback.model.bean.StringEntity;
import com.calverio.lib.mvp.IView;

public interface ResetPwView extends IView<ResetPwPresenterContract> {

    void showErrorMessage(String message);

    void hideLoading(String message);


    //for 重置密码
    void onResetSuccess(EmptyEntity emptyEntity);

    //for 忘记密码
    void onError(String message);
    void onSendCodeError(String message);
    void onSendCodeSuccess(StringEntity stringEntity);
    void onSendCodeFailed(String message);

    void onCheckCodeSuccess(LoginEntity loginEntity);
    void onCheckCodeFailed(String message);

}
