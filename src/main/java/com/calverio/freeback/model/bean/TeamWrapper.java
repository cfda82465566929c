/*
 * Response for getPersonPage, holding one page of TeamMemberEntity items in data; only a plain
 * getter and setter.
 */
package com.calverio.freeback.model.bean;

import com.calverio.lib.base.BaseResponse;

public class TeamWrapper extends BaseResponse {
    private PagingEntity<TeamMemberEntity> data;

    public PagingEntity<TeamMemberEntity> getData() {
        return data;
    }

    public void setData(PagingEntity<TeamMemberEntity> data) {
        this.data = data;
    }
}
