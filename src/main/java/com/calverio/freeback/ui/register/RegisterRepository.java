/*
 * Builds request bodies for registration and email verification codes, then hands them to the
 * RegisterApi calls. The constructor makes a RegisterApi from the shared RetrofitClient singleton.
 * Each method packs its arguments into either a string-keyed map or a VerifyCodeReqDto, adds fixed
 * constant values, and returns the api Observable unchanged, so callers subscribe and handle
 * errors themselves.
 */
package com.calverio.freeback.ui.register;

import com.calverio.freeback.model.bean.EmptyEntity;
import com.calverio.freeback.model.bean.LoginEntity;
import com.calverio.freeback.model.bean.StringEntity;
import com.calverio.freeback.model.requestBean.VerifyCodeReqDto;
import com.calverio.freeback.ui.oauth.UserInfo;
import com.calverio.lib.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class RegisterRepository implements RegisterModel {
    /**
     * Created once in the constructor and shared by all methods; it is bound to the Retrofit
     * instance built at that moment.
     */
    private RegisterApi api;

    public RegisterRepository() {
        // Rebuilds the shared Retrofit first, so the service created on the next line uses the
        // freshly built instance.
        RetrofitClient.getInstance().rebuildRetrofit();
        api = RetrofitClient.getInstance().createService(RegisterApi.class);
    }



    @Override
    public Observable<LoginEntity> registerByThirdParty(UserInfo userInfo) {
        // 创建参数列表
        Map<String, Object> map = new HashMap<>();
        // A fixed registerType and clientType go with every third-party registration; the other
        // values are copied from userInfo as they are, including null ones.
        map.put("registerType", 6);
        map.put("outType", userInfo.getProvider());
        map.put("outId", userInfo.getId());
        map.put("email", userInfo.getEmail());
        map.put("nickName", userInfo.getName());
        map.put("avatar", userInfo.getPictureUrl());
        map.put("clientType", "android");
        return api.registerUser(map);
    }

    @Override
    public Observable<LoginEntity> checkVerifyCode(String email, String verifyCode, String uniqueId){
        // Unlike sendVerifyCode, this request also carries the user's code and the uniqueId
        // returned by the earlier send, with the same register check type and email type.
        VerifyCodeReqDto verifyCodeReqDto = new VerifyCodeReqDto();
        verifyCodeReqDto.setTarget(email);
        verifyCodeReqDto.setVerifyCode(verifyCode);
        verifyCodeReqDto.setUniqueId(uniqueId);
        verifyCodeReqDto.setCheckType(VerifyCodeReqDto.REQUEST_PARAMES_CHECK_TYPE_REGISTER);
        verifyCodeReqDto.setType(VerifyCodeReqDto.REQUEST_PARAMES_VERIFY_CODE_EMAIL);
        return api.checkVerifyCode(verifyCodeReqDto);
    }

    @Override
    public Observable<StringEntity> sendVerifyCode(String email){
        // Only the target address is set here, together with the register check type and the email
        // code type; no code or uniqueId is sent.
        VerifyCodeReqDto verifyCodeReqDto = new VerifyCodeReqDto();
        verifyCodeReqDto.setTarget(email);
        verifyCodeReqDto.setCheckType(VerifyCodeReqDto.REQUEST_PARAMES_CHECK_TYPE_REGISTER);
        verifyCodeReqDto.setType(VerifyCodeReqDto.REQUEST_PARAMES_VERIFY_CODE_EMAIL);
        return api.sendVerifyCode(verifyCodeReqDto);
    }

    /**
     * The fields go to the updateUserInfo endpoint, not registerUser, with userType fixed at 3 and
     * clientType fixed at "android".
     */
    @Override
    public Observable<EmptyEntity> register(String username, String phone, String password, String inviteCode){
        Map<String, Object> map = new HashMap<>();
        map.put("userName", username);
        map.put("phone",phone);
        map.put("password", password);
        map.put("userType", 3);
        map.put("clientType", "android");
        map.put("invitationCode", inviteCode);
        return api.updateUserInfo(map);
    }
}
