/*
 * Response for getIncomeDetailPage: data holds one PagingEntity page of RevenueDetailEntity rows.
 */
package com.calverio.freeback.model.bean;

import com.calverio.lib.base.BaseResponse;

public class RevenueDetailWrapper extends BaseResponse {
    private PagingEntity<RevenueDetailEntity> data;

    public PagingEntity<RevenueDetailEntity> getData() {
        return data;
    }

    public void setData(PagingEntity<RevenueDetailEntity> data) {
        this.data = data;
    }
}
