package com.welvodor.breader.smsdk;

public final class R {
    private R() {
    }

public static final class string {
    public static final int app_name = 2131623995;

    private string() {
    }
}
}
