package com.zenlalio.account.utils;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegexUtils {
    private static final String REGEX_ID_CARD18 =
            "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$";
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 18位身份证号：格式及末位校验码
     */
    public static boolean isIDCard18(CharSequence input) {
        if (input == null || !Pattern.matches(REGEX_ID_CARD18, input)) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The regex has already made the first 17 characters digits, so each term is 0-9 times
            // its weight.
            sum += (input.charAt(i) - '0') * WEIGHTS[i];
        }
        // sum % 11 is always 0-10 and indexes CHECK_CODES: a remainder of 0 needs '1', and 2 needs
        // 'X'. A lowercase 'x' is accepted through the upper-casing.
        return Character.toUpperCase(input.charAt(17)) == CHECK_CODES[sum % 11];
    }
}
