package com.zenlalio.android.paysdk;

public final class R {
    private R() {
    }

/**
 * Used by the code but missing from the first commit's table. A name already numbered in
 * another package's R keeps that number; a new name takes the next entry after the highest
 * one of its type in any R class.
 */
public static final class color {
    public static final int cp_pay_transparent = 0x7f0500d0;
    public static final int cp_pay_white = 0x7f0500d1;

    private color() {
    }
}
}
