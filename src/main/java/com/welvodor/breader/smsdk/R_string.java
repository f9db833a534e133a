package com.welvodor.breader.smsdk;

/**
 * usercenter-free smsdk R.string extends this class, so R.string.app_name reads this constant.
 */
public class R_string {
    public static final int app_name = 2131623995;

    R_string() {
    }
}
