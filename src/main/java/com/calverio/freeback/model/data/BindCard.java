/*
 * Holds one receiving account's fields as get/set pairs and builds a display label from them.
 * getShowName reads bankType, bankName and bankAccount through their getters. It chooses a label
 * and an account piece by the exact bankType string, then formats both into the
 * description_receiving_account string resource. The "ADD" type is the one exception: it returns
 * the stored showName instead. Set the fields before calling getShowName, because it needs a
 * non-null bankType.
 */
package com.calverio.freeback.model.data;

import com.calverio.freeback.R;
import com.calverio.lib.base.BaseAdapterBean;
import com.calverio.lib.common.CommonUtils;
import com.calverio.lib.common.ResourceUtils;

public class BindCard extends BaseAdapterBean {
    private String accountId;
    private String bankAccount;
    private String bankCode;
    private String bankName;
    private String bankType;
    private String collectionCodeSrc;
    private String createPerson;
    private String createTime;
    private String id;
    private String idCode;
    private String idType;
    private String materialId;
    private String nickName;
    private String phone;
    /**
     * A primitive int, so it reads 0 until setReceiptHour is called.
     */
    private int receiptHour;
    /**
     * getShowName returns this value only when bankType is "ADD". For every other type the label
     * is rebuilt on each call and this field is not read.
     */
    private String showName;
    private String updatePerson;
    private String updateTime;
    private String userName;
    /**
     * Starts false on each new instance. isSelect and setSelect are the only code here that read
     * or change it.
     */
    private boolean isSelect = false;

    public String getAccountId() {
        return this.accountId;
    }

    public String getBankAccount() {
        return this.bankAccount;
    }

    public String getBankCode() {
        return this.bankCode;
    }

    public String getBankName() {
        return this.bankName;
    }

    public String getBankType() {
        return this.bankType;
    }

    public String getCollectionCodeSrc() {
        return this.collectionCodeSrc;
    }

    public String getCreatePerson() {
        return this.createPerson;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getId() {
        return this.id;
    }

    public String getIdCode() {
        return this.idCode;
    }

    public String getIdType() {
        return this.idType;
    }

    public String getMaterialId() {
        return this.materialId;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getPhone() {
        return this.phone;
    }

    public int getReceiptHour() {
        return this.receiptHour;
    }

    /**
     * Builds the account label on each call. bankType must be non-null, because equals is called
     * on it directly. Matching is exact and case-sensitive, so "gcash" or "GCASH" falls through to
     * the final branch.
     */
    public String getShowName() {
        String maskedAccount;
        String displayBankName;
        String bankType = getBankType();
        String bankName = getBankName();
        String bankAccount = getBankAccount();
        // "ADD" returns before any CommonUtils call, so bankAccount and bankName are not used for
        // this type.
        if (bankType.equals("ADD")) {
            return this.showName;
        }
        // BANK is the only type that uses getSuffix and keeps bankName as the label. Every other
        // branch uses getPrefix.
        if (bankType.equals("BANK")) {
            maskedAccount = CommonUtils.getSuffix(bankAccount);
            displayBankName = bankName;
        } else if (bankType.equals("eWallet")) {
            maskedAccount = CommonUtils.getPrefix(bankAccount);
            displayBankName = "eWallet";
        } else if (bankType.equals("Gcash")) {
            maskedAccount = CommonUtils.getPrefix(bankAccount);
            displayBankName = "GCash";
        } else if (bankType.equals("Paypal")) {
            maskedAccount = CommonUtils.getPrefix(bankAccount);
            displayBankName = "Paypal";
        } else if (bankType.equals("WX")) {
            maskedAccount = CommonUtils.getPrefix(bankAccount);
            displayBankName = "WeChat Pay";
        } else if (bankType.equals("ZFB")) {
            maskedAccount = CommonUtils.getPrefix(bankAccount);
            displayBankName = "Alipay";
        } else {
            maskedAccount = CommonUtils.getPrefix(bankAccount);
            displayBankName = bankName;
        }
        // The label fills the first format argument of the resource and the account piece fills
        // the second.
        return ResourceUtils.getFormattedString(R.string.description_receiving_account, displayBankName, maskedAccount);
    }

    public String getUpdatePerson() {
        return this.updatePerson;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public String getUserName() {
        return this.userName;
    }

    public boolean isSelect() {
        return this.isSelect;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public void setCollectionCodeSrc(String collectionCodeSrc) {
        this.collectionCodeSrc = collectionCodeSrc;
    }

    public void setCreatePerson(String createPerson) {
        this.createPerson = createPerson;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReceiptHour(int receiptHour) {
        this.receiptHour = receiptHour;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setUpdatePerson(String updatePerson) {
        this.updatePerson = updatePerson;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Formats the date_range_placeholder resource with the fixed argument "1-3".
     */
    public String splitReceiptHour() {
        return ResourceUtils.getFormattedString(R.string.date_range_placeholder, "1-3");
    }
}
