/*
 * Builds request bodies for email login and third-party registration and sends them through a
 * LoginService created from the shared RetrofitClient.
 */
package com.calverio.freeback.ui.login;

import com.calverio.freeback.model.bean.LoginEntity;
import com.calverio.freeback.ui.oauth.UserInfo;
import com.calverio.lib.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class LoginModelImpl implements LoginModel {
    private LoginService service;

    public LoginModelImpl() {
        // The client is rebuilt before the service is created, so the service comes from the
        // rebuilt Retrofit instance.
        RetrofitClient.getInstance().rebuildRetrofit();
        service = RetrofitClient.getInstance().createService(LoginService.class);
    }

    // 第三方登录等同注册
    @Override
    public Observable<LoginEntity> registerThirdParty(UserInfo thirdPartyInfo) {
        Map<String, Object> params = new HashMap<>();
        // A third-party account is sent as a registration with a fixed registerType of 6 and
        // clientType android, plus the provider, id, email, name and picture URL taken from
        // UserInfo.
        params.put("registerType", 6);
        params.put("outType", thirdPartyInfo.getProvider());
        params.put("outId", thirdPartyInfo.getId());
        params.put("email", thirdPartyInfo.getEmail());
        params.put("nickName", thirdPartyInfo.getName());
        params.put("avatar", thirdPartyInfo.getPictureUrl());
        params.put("clientType", "android");

        return service.register(params);
    }

    @Override
    public Observable<LoginEntity> loginWithEmail(String email, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);
        // Email login sends a fixed loginType of 4 along with the credentials.
        params.put("loginType", 4);
        params.put("clientType", "android");

        return service.login(params);
    }
}
