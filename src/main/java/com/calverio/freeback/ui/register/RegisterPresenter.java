/*
 * Actions the register screens request; their outcomes come back through the RegisterView
 * callbacks.
 */
package com.calverio.freeback.ui.register;

import com.calverio.freeback.ui.oauth.UserInfo;
import com.calverio.lib.mvp.IPresenter;

public interface RegisterPresenter extends IPresenter {

    //发送邮箱验证码
    void sendVerifyCode(String email);

    //提交资料
    void register(String userName, String phone, String password,String inviteCode);

    /**
     * Takes the token from the code-sent reply along with the email and code.
     */
    void checkVerifyCode(String email, String code, String verifyToken);

    void registerByThirdParty(UserInfo userInfo);
}
