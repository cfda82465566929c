/*
 * Request body for sending or checking a verification code. The type field selects SMS or email,
 * target is the phone or address, and checkType names the flow. uniqueId and verifyCode are
 * carried as given.
 */
package com.calverio.freeback.model.requestBean;

public class VerifyCodeReqDto {

    /**
     * Values for checkType, compared as plain strings.
     */
    public static String REQUEST_PARAMES_CHECK_TYPE_LOGIN = "login";
    public static String REQUEST_PARAMES_CHECK_TYPE_REGISTER = "register";
    public static String REQUEST_PARAMES_CHECK_TYPE_RESET_PASSWORD = "resetPassword";
    public static String REQUEST_PARAMES_CHECK_TYPE_DEFAULT = "default";

    /**
     * Values for the type field. Until setType is called, the field holds 0, which matches neither
     * constant.
     */
    public static int REQUEST_PARAMES_VERIFY_CODE_MSG = 1;
    public static int REQUEST_PARAMES_VERIFY_CODE_EMAIL = 2;

    // 发送类型 手机 | 邮箱
    private int type;
    // 手机或邮箱账户
    private String target;
    // 验证码验证类型
    private String checkType;
    // 唯一标识 id
    private String uniqueId;
    // 验证码
    private String verifyCode;

    public String getCheckType() {
        return checkType;
    }

    public String getTarget() {
        return target;
    }

    public int getType() {
        return type;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
