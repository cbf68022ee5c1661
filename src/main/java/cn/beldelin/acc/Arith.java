/*
 * Static helpers that run double arithmetic through BigDecimal and turn the result back into a
 * double; div also fixes the number of decimal places, rounding half up.
 */
package cn.beldelin.acc;

import java.math.BigDecimal;

public class Arith {
    //提供精确的加法运行
    public static double add(double d1, double d2) {
        // The BigDecimal(double) constructor takes the exact binary value of the double, so the
        // sum is exact until doubleValue rounds it once.
        BigDecimal b1 = new BigDecimal(Double.valueOf(d1));
        BigDecimal b2 = new BigDecimal(Double.valueOf(d2));
        return b1.add(b2).doubleValue();
    }
    //提供精确的减法运算
    public static double sub(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(Double.valueOf(d1));
        BigDecimal b2 = new BigDecimal(Double.valueOf(d2));
        return b1.subtract(b2).doubleValue();
    }
    //提供精确的乘法运算
    public static double mul(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(Double.valueOf(d1));
        BigDecimal b2 = new BigDecimal(Double.valueOf(d2));
        return b1.multiply(b2).doubleValue();
    }
    // 两个Double数相除，并保留scale位小数，后面的四舍五入
    public static double div(double d1,double d2,int scale) throws IllegalAccessException {
        // A negative scale is rejected before any division is attempted.
        if (scale < 0) {
            throw new IllegalAccessException(
                    "精确度不能小于0");
        }
        // Double.toString gives the shortest decimal text for the value, so 0.1 enters as exactly
        // 0.1.
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        // Rounds half up at scale places, so div(1, 8, 2) turns 0.125 into 0.13; a zero divisor
        // makes BigDecimal throw ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
