package com.lornetec.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic.
 */
public class ArithUtils {

    /**
     * v1 / v2, rounded half up to scale decimal places. A negative scale is refused.
     */
    public static double div(double v1, int v2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException("scale must not be negative");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Integer.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
