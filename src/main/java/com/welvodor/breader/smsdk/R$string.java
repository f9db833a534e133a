package com.welvodor.breader.smsdk;

public final class R$string {
    public static final int app_name = 2131623995;

    private R$string() {
    }
}
