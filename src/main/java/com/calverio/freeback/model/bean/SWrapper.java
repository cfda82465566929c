/*
 * A generic counterpart of the single-payload entities: T fixes the payload type at each use site.
 */
package com.calverio.freeback.model.bean;

import com.calverio.lib.base.BaseResponse;

/**
 * Response whose data is of the type given; null until set.
 */
public class SWrapper<T> extends BaseResponse {
    private T data;

    public T getData() {
        return data;
    }
}
