/*
 * Holds one income record: the amount earned, the item price, the related person's name and type,
 * and a settled time. It serves as the list item of getIncomeList and as the page item inside
 * RevenueDetailWrapper, so it does not extend BaseResponse itself.
 */
package com.calverio.freeback.model.bean;

public class RevenueDetailEntity {
    
    /**
     * Amounts are doubles, so adding many of them can pick up binary rounding error.
     */
    private double incomeAmount;
    private double itemPrice;
    private String personName;
    private String personType;
    /**
     * Kept as a raw string; no parsing or time zone handling happens here.
     */
    private String settledTime;
    
    public double getIncomeAmount() {
        return incomeAmount;
    }
    
    public double getItemPrice() {
        return itemPrice;
    }
    
    public String getPersonName() {
        return personName;
    }
    
    public String getPersonType() {
        return personType;
    }
    
    public String getSettledTime() {
        return settledTime;
    }

    // Setters for all fields
    public void setIncomeAmount(double incomeAmount) {
        this.incomeAmount = incomeAmount;
    }

    public void setItemPrice(double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setPersonType(String personType) {
        this.personType = personType;
    }

    public void setSettledTime(String settledTime) {
        this.settledTime = settledTime;
    }
}
