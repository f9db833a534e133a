/*
 * Runnable that uploads statistic records through one StatisticUploader. It first handles a value
 * kept under the fixed record key, then the record given to the constructor. The two steps sit in
 * separate try blocks, so any failure in the first never stops the second.
 */
package com.miraro.appdata;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

public final class StatisticRecordTask implements Runnable {

    public final Context context;

    public final String record;

    public StatisticRecordTask(Context context, String record) {
        this.context = context;
        this.record = record;
    }

    @Override
    public final void run() {
        StatisticUploader alipayAnalytics = new StatisticUploader();
        try {
            String failedStatisticRecord = com.alipay.sdk.util.h.b(context, "alipay_cashier_statistic_record", (String) null);
            // The two-argument h.a call with the key runs only when the earlier value is non-empty
            // and upload returns non-null; a null result or any throwable leaves that step without
            // it.
            if (!TextUtils.isEmpty(failedStatisticRecord) && null != alipayAnalytics.upload(context, failedStatisticRecord)) {
                com.alipay.sdk.util.h.a(context, "alipay_cashier_statistic_record");
            }
        } catch (Throwable t) {
            // do nothing
        }

        try {
            // Only an IOException reaches the catch that passes the record to h.a; any other
            // throwable is swallowed, and nothing is passed on for this record.
            if (!TextUtils.isEmpty(record)) {
                alipayAnalytics.upload(context, record);
            }
        } catch (IOException ex) {
            // keep the record so it can be resent on the next run
            com.alipay.sdk.util.h.a(context, "alipay_cashier_statistic_record", record);
        } catch (Throwable t) {
            // do nothing
        }
    }
}
