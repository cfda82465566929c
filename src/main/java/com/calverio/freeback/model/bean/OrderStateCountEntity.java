/*
 * Returned by AccountModelImpl.countOrderStateByGroup. The values are boxed, so unboxing a missing
 * key's null lookup into an int throws NullPointerException.
 */
package com.calverio.freeback.model.bean;

import com.calverio.lib.base.BaseResponse;

import java.util.Map;

/**
 * Response holding order counts keyed by the order state's key as a string; null until set.
 */
public class OrderStateCountEntity extends BaseResponse {
    private Map<String, Integer> data;

    public Map<String, Integer> getData() {
        return data;
    }
}
