/*
 * Declares the two server calls behind login, each returning an Observable of the LoginEntity
 * reply.
 */
package com.calverio.freeback.ui.login;

import com.calverio.freeback.model.bean.LoginEntity;
import com.calverio.freeback.ui.oauth.UserInfo;

import io.reactivex.Observable;

public interface LoginModel {
    Observable<LoginEntity> loginWithEmail(String email, String password);
    Observable<LoginEntity> registerThirdParty(UserInfo thirdPartyInfo);
}
