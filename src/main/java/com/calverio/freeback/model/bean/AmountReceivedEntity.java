/*
 * Wraps one page of AmountReceived records as a BaseResponse; data stays null until setData stores
 * a PagingEntity.
 */
package com.calverio.freeback.model.bean;

import com.calverio.freeback.model.data.AmountReceived;
import com.calverio.lib.base.BaseResponse;

public class AmountReceivedEntity extends BaseResponse {
    private PagingEntity<AmountReceived> data;

    public PagingEntity<AmountReceived> getData() {
        return data;
    }

    public void setData(PagingEntity<AmountReceived> data) {
        this.data = data;
    }
}
