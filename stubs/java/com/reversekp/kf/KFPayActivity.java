// Stand-in for the KF payment SDK's payment screen (not served by any registry): it closes at once
// with result code 9065 and returnCode -2 (cancelled) unless a test set another returnCode.
package com.reversekp.kf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class KFPayActivity extends Activity {
    public static final int RESULT_CODE = 9065;
    private static volatile int nextReturnCode = -2;

    /** For tests: the returnCode (0 paid) the next screen answers. */
    public static void setNextReturnCode(int returnCode) {
        nextReturnCode = returnCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("returnCode", nextReturnCode);
        data.putExtra("returnMsg", nextReturnCode == 0 ? "支付成功" : "支付已取消");
        nextReturnCode = -2;
        setResult(RESULT_CODE, data);
        finish();
    }
}
