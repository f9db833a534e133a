/*
 * Wraps BigDecimal arithmetic so every result is rounded half-up to a fixed scale, two places by
 * default or a caller-given scale, and converts strings and doubles into that form.
 */
package com.welvodor.breader.commonlib.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Bigdecimal相关运算操作，使用四舍五入
 */
public class MathUtils {

    /**
     * 字符串转换为BigDecimal
     */
    public static BigDecimal toBigDecimal(String text){
        // Null, empty or whitespace-only text yields zero; any other text that is not a valid
        // number makes the constructor throw NumberFormatException.
        if (text == null || "".equals(text.trim())){
            return BigDecimal.ZERO;
        }else{
            return new BigDecimal(text);
        }
    }

    /**
     * 加法：两位有效数相加
     */
    public static BigDecimal add(BigDecimal b1, BigDecimal b2) {
        // Rounding happens after the exact sum, e.g. 1.004 + 0.001 = 1.005, which becomes 1.01.
        return b1.add(b2).setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * 加法：指定位数有效数相加
     */
    public static BigDecimal add(BigDecimal b1, BigDecimal b2, int scale) {
        return b1.add(b2).setScale(scale, RoundingMode.HALF_UP);
    }

    /**
     * 减法：两位有效数相减
     */
    public static BigDecimal minus(BigDecimal b1, BigDecimal b2) {
        return b1.add(b2.negate()).setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * 减法：指定位数有效数相减
     */
    public static BigDecimal minus(BigDecimal b1, BigDecimal b2, int scale) {
        return b1.add(b2.negate()).setScale(scale, RoundingMode.HALF_UP);
    }

    /**
     * 乘法：两位有效数相乘
     */
    public static BigDecimal multiply(BigDecimal b1, BigDecimal b2) {
        return b1.multiply(b2).setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * 乘法：指定位数有效数相乘
     */
    public static BigDecimal multiply(BigDecimal b1, BigDecimal b2, int scale) {
        return b1.multiply(b2).setScale(scale, RoundingMode.HALF_UP);
    }

    /**
     * 除法：两位有效数相除
     */
    public static BigDecimal divide(BigDecimal b1, BigDecimal b2) {
        // 判断除数是否为0
        if (BigDecimal.ZERO.compareTo(b2) == 0) {
            // compareTo ignores scale, so a divisor of 0.00 is also rejected here, where equals
            // would not match ZERO.
            throw new ArithmeticException("除数不能为0");
        }
        // Passing a scale lets non-terminating quotients round instead of throwing, e.g. 1 / 3
        // gives 0.33.
        return b1.divide(b2, 2, RoundingMode.HALF_UP);
    }

    /**
     * 除法：指定位数有效数相除
     */
    public static BigDecimal divide(BigDecimal b1, BigDecimal b2, int scale) {
        // 判断除数是否为0
        if (BigDecimal.ZERO.compareTo(b2) == 0) {
            throw new ArithmeticException("除数不能为0");
        }
        return b1.divide(b2, scale, RoundingMode.HALF_UP);
    }

    /**
     * 保留两位小数
     */
    public static String format2(double value) {
        // new BigDecimal(double) keeps the exact binary value, so 2.675 is stored slightly below
        // it and formats as "2.67".
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toString();
    }

}
