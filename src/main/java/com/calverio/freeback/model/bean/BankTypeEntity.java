/*
 * Holds one bank option with a code, two name fields, a type, a first flag and a sort weight;
 * Lombok generates every getter and setter plus the empty constructor.
 */
package com.calverio.freeback.model.bean;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class BankTypeEntity implements Comparable<BankTypeEntity> {
    private String bankCode;
    private String bankName;
    private String bankNameEnUs;
    private String bankType;
    private int firstFlag;
    private int sort;

    /**
     * Leaves sort at 0, so entries built here sort after any with a positive sort.
     */
    public BankTypeEntity(String bankCode, String bankType, String bankName, String bankNameEnUs, int firstFlag) {
        this.bankCode = bankCode;
        this.bankName = bankName;
        this.bankNameEnUs = bankNameEnUs;
        this.bankType = bankType;
        this.firstFlag = firstFlag;
    }

    @Override
    public int compareTo(BankTypeEntity o) {
        // The arguments are swapped, giving descending order: this.sort 5 against o.sort 2 yields
        // Integer.compare(2, 5) = -1, so 5 comes first.
        return Integer.compare(o.getSort(), sort);
    }
}
