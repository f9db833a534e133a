package com.zenlalio.game;

public final class R {
    private R() {
    }

/**
 * Used by the code but missing from the first commit's table. A name already numbered in
 * another package's R keeps that number; a new name takes the next entry after the highest
 * one of its type in any R class.
 */
public static final class id {
    public static final int iv_close = 0x7f08048b;

    private id() {
    }
}
}
