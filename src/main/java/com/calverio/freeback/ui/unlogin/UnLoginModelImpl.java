/*
 * Maps a third-party UserInfo onto the registration body and sends it through UnLoginApi. It
 * returns the Observable without subscribing to it.
 */
package com.calverio.freeback.ui.unlogin;

import com.calverio.freeback.model.bean.LoginEntity;
import com.calverio.freeback.ui.oauth.UserInfo;
import com.calverio.lib.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class UnLoginModelImpl implements UnLoginModel {

    private UnLoginApi api;

    public UnLoginModelImpl() {
        RetrofitClient.getInstance().rebuildRetrofit();
        api = RetrofitClient.getInstance().createService(UnLoginApi.class);
    }

    @Override
    public Observable<LoginEntity> register(UserInfo user) {
        Map<String, Object> params = new HashMap<>();
        // registerType is always 6 and clientType is always "android". The other values come
        // straight from user, so a null user throws here.
        params.put("registerType", 6);
        params.put("outType", user.getProvider());
        params.put("outId", user.getId());//id
        params.put("email", user.getEmail());
        params.put("nickName", user.getName());
        params.put("avatar", user.getPictureUrl());
        params.put("clientType", "android");//client类型

        return api.register(params);
    }
}
