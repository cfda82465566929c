package com.calverio.lib.common;

import java.math.BigDecimal;

/**
 * 处理小数运算精度问题
 */
public final class DecimalUtils {

    /**
     * 提供精确的减法运算
     */
    public static int subtract(int a, int b) {
        BigDecimal b1 = new BigDecimal(Integer.toString(a));
        BigDecimal b2 = new BigDecimal(Integer.toString(b));

        // The result wraps like plain int subtraction: subtract(Integer.MIN_VALUE, 1) gives
        // Integer.MAX_VALUE.
        return b1.subtract(b2).intValue();
    }
}
