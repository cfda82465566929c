package com.calverio.freeback.ui.login;

import com.calverio.freeback.model.bean.LoginEntity;
import com.calverio.freeback.ui.oauth.UserInfo;

import io.reactivex.k;

/**
 * Request streams for LoginPresenterImpl, which subscribes to them through subscribeForActivity.
 */
public interface LoginModel {
    k<LoginEntity> loginWithEmail(String email, String password);
    k<LoginEntity> registerThirdParty(UserInfo thirdPartyInfo);
}
