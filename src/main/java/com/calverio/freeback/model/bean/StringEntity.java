/*
 * sendVerifyCode in RegisterPresenterImpl passes the whole entity to onCodeSent when checkResponse
 * accepts it.
 */
package com.calverio.freeback.model.bean;

import com.calverio.lib.base.BaseResponse;

/**
 * Response holding a single string; null until set.
 */
public class StringEntity extends BaseResponse {
    private String data;

    public String getData() {
        return data;
    }
}
