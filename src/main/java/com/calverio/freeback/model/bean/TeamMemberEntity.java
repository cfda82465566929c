/*
 * A plain row with two read-only strings; createTime is kept as text and never parsed into a date.
 */
package com.calverio.freeback.model.bean;

/**
 * One member row of the team list.
 */
public class TeamMemberEntity {
    private String userName;
    private String createTime;

    public String getUserName() {
        return userName;
    }

    public String getCreateTime() {
        return createTime;
    }
}
