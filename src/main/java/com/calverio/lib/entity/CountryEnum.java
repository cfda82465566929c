/*
 * Maps four supported countries to an id, a name string resource, a flag drawable, a lowercase
 * country code and a currency symbol, and offers static lookups by id, by country code and by
 * account code. The lookups compare against the constants' current fields, so a setter changes
 * that constant for every user in the process and also changes what the lookups match.
 */
package com.calverio.lib.entity;

import com.calverio.lib.R;
import com.calverio.lib.common.CommonUtils;

/**
 * 国家枚举
 */
public enum CountryEnum {
    /**
     * Ids run 1 to 4 in declaration order, matching the cases in get4Id; the fourth argument is
     * the code and the fifth the symbol.
     */
    Malaysia(1, R.string.country_malaysia, R.drawable.ic_malaysia, "my", "RM"),
    Philippines(2, R.string.country_philippines, R.drawable.ic_philippines, "ph", "₱"),
    Singapore(3, R.string.country_singapore, R.drawable.ic_singapore, "sg", "$"),
    Thailand(4, R.string.country_thailand, R.drawable.ic_thailand, "th", "฿");



    private int id;

    private Integer nameResId;

    private String code;

    private Integer iconResId;

    private String symbol;

    CountryEnum(int id, Integer nameResId, Integer iconResId, String code, String symbol) {
        this.id = id;
        this.nameResId = nameResId;
        this.code = code;
        this.iconResId = iconResId;
        this.symbol = symbol;
    }

    /**
     * Checks the four constants in turn with exact, case-sensitive equals: "ph" gives "₱", while
     * "PH", an unknown code, or input that CommonUtils.isBlank rejects gives null.
     */
    public static String code2Symbol(String countryCode) {
        if (CommonUtils.isBlank(countryCode))
            return null;

        if (countryCode.equals(Malaysia.code))
            return Malaysia.symbol;

        if (countryCode.equals(Philippines.code))
            return Philippines.symbol;

        if (countryCode.equals(Singapore.code))
            return Singapore.symbol;

        if (countryCode.equals(Thailand.code))
            return Thailand.symbol;

        return null;
    }

    /**
     * Account codes differ from country codes: "RM" is returned as is, "PHP", "SGD" and "THB" map
     * to symbols, and null or any other value gives an empty string rather than null.
     */
    public static String account2Symbol(String account) {
        if (account == null)
            return "";

        if (account.equals("RM")) {
            return account;
        } else if (account.equals("PHP")) {
            return "₱";
        } else if (account.equals("SGD")) {
            return "$";
        } else if (account.equals("THB")) {
            return "฿";
        }

        return "";
    }

    /**
     * Any id outside 1 to 4 gives null, so callers must check the result before use.
     */
    public static CountryEnum get4Id(int id) {
        switch (id) {
            case 1:
                return Malaysia;
            case 2:
                return Philippines;
            case 3:
                return Singapore;
            case 4:
                return Thailand;
            default:
                return null;
        }
    }

    public String getCode() {
        return code;
    }

    public Integer getIconResId() {
        return iconResId;
    }

    public int getId() {
        return id;
    }

    public Integer getNameResId() {
        return nameResId;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIconResId(Integer iconResId) {
        this.iconResId = iconResId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNameResId(Integer nameResId) {
        this.nameResId = nameResId;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

}
