/*
 * Maps order state codes 0 to 6 to their display labels. getEnumByKey scans the constants in order
 * and returns the first whose key equals the argument. It returns null for a null key or an
 * unknown one such as 7.
 */
package com.calverio.freeback.model.enums;

public enum OrderStateEnum {

    WAIT_ORDER(0, "待下单"),    //状态 0 待下单 1 待评价 2 待审核 3 审核不通过 4 放款中 5 已完成 6 已取消
    WAIT_EVALUATION(1, "待评价"),
    WATE_AUDIT(2, "待审核"),
    AUDIT_NOT_PASS(3, "审核不通过"),
    PAY_IN(4, "放款中"),
    COMPLETE(5, "已完成"),
    CANCEL(6, "已取消");
    private Integer key;
    private String value;

    OrderStateEnum(Integer key, String value) {
        this.key = key;
        this.value = value;
    }

    public static OrderStateEnum getEnumByKey(Integer key) {
        if (key == null)
            return null;
        for (OrderStateEnum item : values()) {
            if (item.getKey().equals(key))
                return item;
        }
        return null;
    }

    public Integer getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    /**
     * Enum constants are shared, so setKey changes the lookup for the whole app: after
     * COMPLETE.setKey(9), getEnumByKey(5) returns null.
     */
    public void setKey(Integer key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
