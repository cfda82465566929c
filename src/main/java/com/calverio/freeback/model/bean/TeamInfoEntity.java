/*
 * Referral team counts returned by getPersonStatistics: first and second counts, a month count, a
 * yesterday count and a total. Each value is stored as given, so total is not computed from
 * firstCount plus secondCount and nothing here keeps them equal. All fields are primitive ints and
 * read as 0 until set.
 */
package com.calverio.freeback.model.bean;

public class TeamInfoEntity {
    
    private int firstCount;
    private int monthCount;
    private int secondCount;
    private int total;
    private int yesterdayCount;
    
    public int getFirstCount() {
        return firstCount;
    }
    
    public int getMonthCount() {
        return monthCount;
    }
    
    public int getSecondCount() {
        return secondCount;
    }
    
    public int getTotal() {
        return total;
    }
    
    public int getYesterdayCount() {
        return yesterdayCount;
    }

    // Setters for all fields
    public void setFirstCount(int firstCount) {
        this.firstCount = firstCount;
    }

    public void setMonthCount(int monthCount) {
        this.monthCount = monthCount;
    }

    public void setSecondCount(int secondCount) {
        this.secondCount = secondCount;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setYesterdayCount(int yesterdayCount) {
        this.yesterdayCount = yesterdayCount;
    }
}
