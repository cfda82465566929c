/*
 * Response holding one page of OrderDetail items in data through PagingEntity; only a plain getter
 * and setter, with no checks.
 */
package com.calverio.freeback.model.bean;

import com.calverio.freeback.model.data.OrderDetail;
import com.calverio.lib.base.BaseResponse;

public class OrdersEntity extends BaseResponse {
    private PagingEntity<OrderDetail> data;

    public PagingEntity<OrderDetail> getData() {
        return data;
    }

    public void setData(PagingEntity<OrderDetail> data) {
        this.data = data;
    }
}
