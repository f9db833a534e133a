/*
 * Formats counts and scores as text and parses integers, returning a fallback value instead of
 * throwing.
 */
package com.welvodor.breader.commonlib.utils;

import java.text.DecimalFormat;

public class StringUtils {

    /**
     * 一万及以上转换为以"w"为单位，保留一位小数
     * @param count
     * @return
     */
    public static String countProcessToWStr(int count) {
        try {
            if (count < 10000) {
                return String.valueOf(count);
            } else {
                // Divides by 10000 as a float and keeps one decimal, e.g. 12345 becomes "1.2w";
                // negative counts stay below 10000 and print unchanged.
                return new DecimalFormat("0.0").format(count/10000F)+"w";
            }
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * 保留小数点后一位小数
     * @param countScore
     * @return
     */
    public static String keepPintOne(float countScore) {
        try {
            return new DecimalFormat("0.0").format(countScore);
        } catch (Exception e) {
            return "";
        }
    }
    public static int strToInt(String text) {
        try {
            // Null, empty, non-numeric or out-of-range text all give 0, the same as a real "0".
            return Integer.parseInt(text);
        } catch (NumberFormatException exc) {
            return 0;
        }
    }


}
