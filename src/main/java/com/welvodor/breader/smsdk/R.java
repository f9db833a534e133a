package com.welvodor.breader.smsdk;

public final class R {
    private R() {
    }

public static final class string extends R_string {}
}
