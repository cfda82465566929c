/*
 * Income summary shared by getIncomeStatistics and getIncomeStatisticsForCenter: totals for
 * yesterday, seven days, the month and all time, a rank percent, and a per-platform breakdown
 * list. The totals and the list are stored independently, so nothing here checks that the
 * breakdown adds up to any total.
 */
package com.calverio.freeback.model.bean;

import java.util.List;

public class RevenueStatistics {
    
    private double incomeRankPercent;
    /**
     * Stays null until setIncomeStatisticsList is called; the getter returns the stored list
     * itself, so changes made through it show up here.
     */
    private List<RevenueStatisticsEntity> incomeStatisticsList;
    private double monthIncome;
    private double sevenDayIncome;
    private double totalIncome;
    /**
     * Primitive doubles start at 0.0, so an unset total reads as zero and can't be told apart from
     * a real zero.
     */
    private double yesterdayIncome;
    
    public double getIncomeRankPercent() {
        return incomeRankPercent;
    }
    
    public List<RevenueStatisticsEntity> getIncomeStatisticsList() {
        return incomeStatisticsList;
    }
    
    public double getMonthIncome() {
        return monthIncome;
    }
    
    public double getSevenDayIncome() {
        return sevenDayIncome;
    }
    
    public double getTotalIncome() {
        return totalIncome;
    }
    
    public double getYesterdayIncome() {
        return yesterdayIncome;
    }

    // Setters for all fields
    public void setIncomeRankPercent(double incomeRankPercent) {
        this.incomeRankPercent = incomeRankPercent;
    }

    public void setIncomeStatisticsList(List<RevenueStatisticsEntity> incomeStatisticsList) {
        this.incomeStatisticsList = incomeStatisticsList;
    }

    public void setMonthIncome(double monthIncome) {
        this.monthIncome = monthIncome;
    }

    public void setSevenDayIncome(double sevenDayIncome) {
        this.sevenDayIncome = sevenDayIncome;
    }

    public void setTotalIncome(double totalIncome) {
        this.totalIncome = totalIncome;
    }

    public void setYesterdayIncome(double yesterdayIncome) {
        this.yesterdayIncome = yesterdayIncome;
    }
}
