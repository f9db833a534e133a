// Stand-in for the iFlytek speech SDK class SpeechUtility (not served by any registry): holds the init parameters.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;
    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }

    public static synchronized SpeechUtility getUtility() {
        return utility;
    }


    public boolean destroy() {
        synchronized (SpeechUtility.class) {
            if (utility == this) {
                utility = null;
            }
        }
        return true;
    }
}
