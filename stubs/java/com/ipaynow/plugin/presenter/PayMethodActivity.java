// Stand-in for the IPayNow payment plugin's payment screen PayMethodActivity (not served by any registry): no payment
// channel is reachable, so it closes at once unpaid (RESULT_CANCELED) unless a test set another
// result first.
package com.ipaynow.plugin.presenter;

import android.app.Activity;
import android.os.Bundle;

public class PayMethodActivity extends Activity {
    private static volatile int nextResultCode = RESULT_CANCELED;

    /** For tests: the result the next opened screen closes with. */
    public static void setNextResultCode(int resultCode) {
        nextResultCode = resultCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(nextResultCode, getIntent());
        nextResultCode = RESULT_CANCELED;
        finish();
    }
}
