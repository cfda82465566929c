/*
 * Describes a withdrawal application and its audit outcome. It holds card and account ids, the
 * applicant, country and device, the audit status, person, time and note, and the withdrawal, fee
 * and total amounts, each also held in CNY. Every method reads or writes one field. Nothing here
 * computes the total, converts currency or checks ranges, so related values agree only if the
 * caller sets them consistently.
 */
package com.calverio.freeback.model.requestBean;

public class WithdrawalAuditReqDto {

    /**
     * 绑定卡ID
     */
    private String accountBindCardId;
    /**
     * 账户ID
     */
    private String accountId;
    /**
     * 提现申请号
     */
    private String applyNo;
    /**
     * 提现人
     */
    private String applyPerson;
    /**
     * 提现时间
     */
    private String applyTime;
    /**
     * 申请用户ID
     */
    private String applyUserId;
    /**
     * 国家简称
     */
    private String countryAbridge;
    /**
     * 设备类型
     */
    private String deviceType;
    /**
     * 审核描述
     */
    private String auditDesc;
    /**
     * 审核人
     */
    private String auditPerson;
    /**
     * 审核时间
     */
    private String auditTime;
    /**
     * 审核状态
     */
    private int auditStatus;
    /**
     * 到账时间
     */
    private long receiptHour;
    /**
     * 提现手续费
     */
    private double serviceAmount;
    /**
     * 提现手续费（人民币）
     */
    private double serviceAmountCny;
    /**
     * 总计金额
     */
    private double totalAmount;
    /**
     * 总计金额（人民币）
     */
    private double totalAmountCny;
    /**
     * 提现金额
     */
    private double withdrawalAmount;
    /**
     * 提现金额（人民币）
     */
    private double withdrawalAmountCny;


    /**
     * Id strings are null until set or supplied; no method here fills in defaults.
     */
    public String getAccountBindCardId() {
        return accountBindCardId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getApplyNo() {
        return applyNo;
    }

    public String getApplyPerson() {
        return applyPerson;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getApplyUserId() {
        return applyUserId;
    }

    public String getAuditDesc() {
        return auditDesc;
    }

    public String getAuditPerson() {
        return auditPerson;
    }

    /**
     * Primitive int, so an unset status reads 0. This class defines no names for status values.
     */
    public int getAuditStatus() {
        return auditStatus;
    }

    /**
     * auditTime and applyTime are strings, so ordering them needs parsing first. Comparing them as
     * text works only if both share one fixed format.
     */
    public String getAuditTime() {
        return auditTime;
    }

    public String getCountryAbridge() {
        return countryAbridge;
    }

    public String getDeviceType() {
        return deviceType;
    }

    /**
     * Held as a long, unlike the string times, and 0 when unset.
     */
    public long getReceiptHour() {
        return receiptHour;
    }

    /**
     * Fee in the withdrawal's currency; its CNY counterpart is stored separately and never
     * recalculated from it.
     */
    public double getServiceAmount() {
        return serviceAmount;
    }

    public double getServiceAmountCny() {
        return serviceAmountCny;
    }

    /**
     * Not derived: with a withdrawal of 100.0 and a fee of 2.0, this still returns 0.0 until
     * setTotalAmount(102.0) is called.
     */
    public double getTotalAmount() {
        return totalAmount;
    }

    /**
     * Stored independently of totalAmount; no exchange rate is kept here to relate the two.
     */
    public double getTotalAmountCny() {
        return totalAmountCny;
    }

    public double getWithdrawalAmount() {
        return withdrawalAmount;
    }

    public double getWithdrawalAmountCny() {
        return withdrawalAmountCny;
    }


    /**
     * Setters store values as given, including negative amounts and null strings.
     */
    public void setAccountBindCardId(String accountBindCardId) {
        this.accountBindCardId = accountBindCardId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }

    public void setApplyPerson(String applyPerson) {
        this.applyPerson = applyPerson;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setApplyUserId(String applyUserId) {
        this.applyUserId = applyUserId;
    }

    public void setAuditDesc(String auditDesc) {
        this.auditDesc = auditDesc;
    }

    public void setAuditPerson(String auditPerson) {
        this.auditPerson = auditPerson;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public void setCountryAbridge(String countryAbridge) {
        this.countryAbridge = countryAbridge;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setReceiptHour(long receiptHour) {
        this.receiptHour = receiptHour;
    }

    public void setServiceAmount(double serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    public void setServiceAmountCny(double serviceAmountCny) {
        this.serviceAmountCny = serviceAmountCny;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalAmountCny(double totalAmountCny) {
        this.totalAmountCny = totalAmountCny;
    }

    public void setWithdrawalAmount(double withdrawalAmount) {
        this.withdrawalAmount = withdrawalAmount;
    }

    public void setWithdrawalAmountCny(double withdrawalAmountCny) {
        this.withdrawalAmountCny = withdrawalAmountCny;
    }
}
