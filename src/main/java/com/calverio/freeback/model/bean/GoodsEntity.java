/*
 * Response holding one page of GoodDetail items in data through PagingEntity; only a plain getter
 * and setter, with no checks.
 */
package com.calverio.freeback.model.bean;

import com.calverio.freeback.model.data.GoodDetail;
import com.calverio.lib.base.BaseResponse;

public class GoodsEntity extends BaseResponse {
    private PagingEntity<GoodDetail> data;

    public PagingEntity<GoodDetail> getData() {
        return data;
    }

    public void setData(PagingEntity<GoodDetail> data) {
        this.data = data;
    }
}
