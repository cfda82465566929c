/*
 * Declares the two actions the login screen asks of its presenter: email login and third-party
 * registration.
 */
package com.calverio.freeback.ui.login;

import com.calverio.freeback.ui.oauth.UserInfo;
import com.calverio.lib.mvp.IPresenter;

public interface LoginPresenter extends IPresenter {
    void loginWithEmail(String email, String password);
    void registerThirdParty(UserInfo thirdPartyInfo);
}
