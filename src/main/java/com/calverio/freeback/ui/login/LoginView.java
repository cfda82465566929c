/*
 * Callbacks the presenter uses to report back: four for email login, four for third-party
 * registration, and one to show loading.
 */
package com.calverio.freeback.ui.login;

import com.calverio.freeback.model.bean.LoginEntity;
import com.calverio.lib.mvp.IView;

public interface LoginView extends IView<LoginPresenter> {
    void onLoginSuccess(LoginEntity loginEntity);
    void onLoginFailed(String failedMsg);
    void onLoginError(String error);
    void onLoginComplete();

    void onThirdPartySuccess(LoginEntity thirdPartyEntity);
    void onThirdPartyFailed(String failedMsg);
    void onThirdPartyError(String error);
    void onThirdPartyComplete();

    void showLoading();
}
