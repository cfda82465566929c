/*
 * Response whose data is a plain List of BindCard entries, not paged; the setter stores the given
 * list and the getter returns that same reference.
 */
package com.calverio.freeback.model.bean;

import com.calverio.freeback.model.data.BindCard;
import com.calverio.lib.base.BaseResponse;

import java.util.List;

public class PayTypeEntity extends BaseResponse {
    private List<BindCard> data;

    public List<BindCard> getData() {
        return data;
    }

    public void setData(List<BindCard> data) {
        this.data = data;
    }
}
