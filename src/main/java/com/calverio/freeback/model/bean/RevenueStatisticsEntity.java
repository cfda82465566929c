/*
 * One row of the per-platform breakdown in RevenueStatistics: an order count for a platform type
 * plus its settled and unsettled amounts, all stored as given.
 */
package com.calverio.freeback.model.bean;

public class RevenueStatisticsEntity {
    
    private int orderCount;
    private String platformType;
    /**
     * Settled and unsettled stay separate; no combined figure is derived, so 30.0 settled with
     * 12.5 unsettled giving 42.5 is left to callers.
     */
    private double settledAmount;
    private double unsettledAmount;
    
    public int getOrderCount() {
        return orderCount;
    }
    
    public String getPlatformType() {
        return platformType;
    }
    
    public double getSettledAmount() {
        return settledAmount;
    }
    
    public double getUnsettledAmount() {
        return unsettledAmount;
    }

    // Setters for all fields
    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setSettledAmount(double settledAmount) {
        this.settledAmount = settledAmount;
    }

    public void setUnsettledAmount(double unsettledAmount) {
        this.unsettledAmount = unsettledAmount;
    }
}
