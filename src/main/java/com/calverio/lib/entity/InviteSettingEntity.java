/*
 * Holds an invitation settings record as plain mutable state: an invitation code, two count and
 * percent pairs, four income figures, a status and total, rule text in two languages, share
 * details and a country abbreviation. Each field has a matching getter and setter, and no field is
 * checked or derived from another.
 */
package com.calverio.lib.entity;

/**
 * 邀请设置实体类
 */
public class InviteSettingEntity {
    private String invitationCode;

    /**
     * firstCount and secondCount are ints and the percents are doubles; all of them read as 0 or
     * 0.0 when never set, so a zero cannot be told apart from a missing value.
     */
    private int firstCount;

    private double firstPercent;

    private int secondCount;

    private double secondPercent;

    /**
     * The four income figures are doubles stored exactly as given; nothing here sums them or
     * checks that totalIncome is at least monthIncome or sevendayIncome.
     */
    private double yesterdayIncome;

    private double sevendayIncome;

    private double monthIncome;

    private double totalIncome;

    private int status;

    /**
     * Rule text is kept per language in two separate fields; picking the one for the current
     * locale is left to the caller.
     */
    private String ruleZhCn;

    private String ruleEnUs;

    private int total;

    /**
     * The share fields are plain strings that stay null until set, and nothing here checks that
     * shareUrl is well formed.
     */
    private String shareUrl;

    private String shareTitle;

    private String shareDesc;

    /**
     * countryAbridge is an independent String; nothing in this class ties it to the codes in
     * CountryEnum.
     */
    private String countryAbridge;

    public String getCountryAbridge() {
        return countryAbridge;
    }

    public int getFirstCount() {
        return firstCount;
    }

    public double getFirstPercent() {
        return firstPercent;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public double getMonthIncome() {
        return monthIncome;
    }

    public String getRuleEnUs() {
        return ruleEnUs;
    }

    public String getRuleZhCn() {
        return ruleZhCn;
    }

    public int getSecondCount() {
        return secondCount;
    }

    public double getSecondPercent() {
        return secondPercent;
    }

    public double getSevendayIncome() {
        return sevendayIncome;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public double getTotalIncome() {
        return totalIncome;
    }

    public double getYesterdayIncome() {
        return yesterdayIncome;
    }

    public void setCountryAbridge(String countryAbridge) {
        this.countryAbridge = countryAbridge;
    }

    public void setFirstCount(int firstCount) {
        this.firstCount = firstCount;
    }

    public void setFirstPercent(double firstPercent) {
        this.firstPercent = firstPercent;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setMonthIncome(double monthIncome) {
        this.monthIncome = monthIncome;
    }

    public void setRuleEnUs(String ruleEnUs) {
        this.ruleEnUs = ruleEnUs;
    }

    public void setRuleZhCn(String ruleZhCn) {
        this.ruleZhCn = ruleZhCn;
    }

    public void setSecondCount(int secondCount) {
        this.secondCount = secondCount;
    }

    public void setSecondPercent(double secondPercent) {
        this.secondPercent = secondPercent;
    }

    public void setSevendayIncome(double sevendayIncome) {
        this.sevendayIncome = sevendayIncome;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalIncome(double totalIncome) {
        this.totalIncome = totalIncome;
    }

    public void setYesterdayIncome(double yesterdayIncome) {
        this.yesterdayIncome = yesterdayIncome;
    }

}
