/*
 * Callers fill this holder field by field through nine setters. No getters exist, so the values
 * are read only by whatever serializes the object. Every field is a String, including idType and
 * bankType, so no format or range is checked here, and fields that are never set remain null.
 */
package com.calverio.freeback.model.requestBean;

/**
 * Body of bindCard and updateCard: the pay account to bind, sent as JSON by its field names.
 */
public class BindCardReqDto {
    private String countryAbridge;
    private String bankType;
    private String bankAccount;
    private String bankName;
    private String userName;
    private String nickName;
    private String phone;
    private String idType;
    private String collectionCodeSrc;

    public void setCountryAbridge(String countryAbridge) {
        this.countryAbridge = countryAbridge;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setCollectionCodeSrc(String collectionCodeSrc) {
        this.collectionCodeSrc = collectionCodeSrc;
    }
}
