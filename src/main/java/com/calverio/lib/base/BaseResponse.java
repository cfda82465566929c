/*
 * Base of the response beans: the status code and message, plus a success test on the code.
 */
package com.calverio.lib.base;

/**
 * Fields every server response carries: {"code": "...", "msg": "...", "data": ...}. The code is a
 * String; "200" is success (the OSS token endpoint of the same server answers with code 200).
 */
public class BaseResponse {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isResponseOk() {
        // The literal comes first, so a null code gives false instead of throwing; "0200" fails
        // too.
        return "200".equals(code);
    }
}
