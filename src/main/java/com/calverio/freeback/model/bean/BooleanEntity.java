/*
 * Exposes one Boolean payload through a getter only; being boxed, an absent value reads as null.
 */
package com.calverio.freeback.model.bean;

import com.calverio.lib.base.BaseResponse;

/**
 * Response holding a single flag; null until set.
 */
public class BooleanEntity extends BaseResponse {
    private Boolean data;

    public Boolean getData() {
        return data;
    }
}
