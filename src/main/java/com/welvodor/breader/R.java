package com.welvodor.breader;

public final class R {
    private R() {
    }

public static final class id extends R_id {}

public static final class mipmap extends R_mipmap {}
}
