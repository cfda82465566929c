/*
 * A read-only row extending BaseAdapterBean; all four fields have only getters. payAmount is a
 * primitive double, so a missing amount reads as 0.0, and payTime and accountType stay as raw
 * strings.
 */
package com.calverio.freeback.model.data;

import com.calverio.lib.base.BaseAdapterBean;

/**
 * One received-amount row: what was paid, how much, in which account type and when.
 */
public class AmountReceived extends BaseAdapterBean {
    private String name;
    private double payAmount;
    private String accountType;
    private String payTime;

    public String getName() {
        return name;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getPayTime() {
        return payTime;
    }
}
