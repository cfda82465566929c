/*
 * Response carrying one page of TransactionFlow records through PagingEntity in data; the getter
 * returns exactly the reference the setter stored.
 */
package com.calverio.freeback.model.bean;

import com.calverio.freeback.model.data.TransactionFlow;
import com.calverio.lib.base.BaseResponse;

public class TransactionFlowEntity extends BaseResponse {
    private PagingEntity<TransactionFlow> data;

    public PagingEntity<TransactionFlow> getData() {
        return data;
    }

    public void setData(PagingEntity<TransactionFlow> data) {
        this.data = data;
    }
}
