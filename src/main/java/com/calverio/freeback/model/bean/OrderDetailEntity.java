/*
 * Wraps one OrderDetail as the response payload. It is read-only here, since only a getter is
 * declared.
 */
package com.calverio.freeback.model.bean;

import com.calverio.freeback.model.data.OrderDetail;
import com.calverio.lib.base.BaseResponse;

/**
 * Response holding one order detail; null until set.
 */
public class OrderDetailEntity extends BaseResponse {
    private OrderDetail data;

    public OrderDetail getData() {
        return data;
    }
}
