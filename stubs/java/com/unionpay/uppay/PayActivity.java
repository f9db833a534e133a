// Stand-in for the UnionPay payment screen PayActivity (not served by any registry): no bank is
// reachable, so it closes at once with pay_result "cancel" unless a test set another answer.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {
    private static volatile String nextPayResult = "cancel";

    /** For tests: the pay_result ("success", "fail" or "cancel") the next screen answers. */
    public static void setNextPayResult(String payResult) {
        nextPayResult = payResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("pay_result", nextPayResult);
        nextPayResult = "cancel";
        setResult(RESULT_OK, data);
        finish();
    }
}
