/*
 * Pairs the inherited response fields with one GoodDetail payload; no setter is declared, so
 * callers only read it.
 */
package com.calverio.freeback.model.bean;

import com.calverio.freeback.model.data.GoodDetail;
import com.calverio.lib.base.BaseResponse;

/**
 * Response holding one goods detail; null until set.
 */
public class GoodDetailEntity extends BaseResponse {
    private GoodDetail data;

    public GoodDetail getData() {
        return data;
    }
}
