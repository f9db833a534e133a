/*
 * Tracks how many whole seconds the user spends reading the user agreement and the privacy policy,
 * and reports those totals along with the time consent was checked. Callers pair
 * startReadAgreement with endReadAgreement, and the policy equivalents, around each viewing; each
 * pair adds its positive elapsed seconds to a running total, so repeated viewings accumulate.
 * recordCheckDateTime stamps the consent time, and reportStatus sends both totals through two
 * ReadAgreementApi objects that it creates on first use and then reuses, before clearing all
 * timing state. All state lives in one lazily created shared instance, and only that creation is
 * synchronized.
 */
package com.zenlalio.account.view.agreement;

import com.zenlalio.account.api.CPAccountConfig;
import com.zenlalio.account.api.CPDeviceInfo;
import com.zenlalio.account.utils.AppUtils;
import com.zenlalio.account.utils.LogUtils;
import com.zenlalio.record.protocol.api.CoolPadDeviceInfo;
import com.zenlalio.record.protocol.api.ReadAgreementApi;

import java.text.SimpleDateFormat;

public class AgreementStatusReporter {
    private static final String TAG = "AgreementStatusReporter";
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile AgreementStatusReporter mInstance;

    /**
     * Boxed Longs, so null means no viewing has started or no time has been recorded yet.
     */
    private Long mStartReadAgreementTime;
    private Long mEndReadAgreementTime;

    private Long mStartReadPolicyTime;
    private Long mEndReadPolicyTime;

    private Long mReadAgreementDuration;
    private Long mReadPolicyDuration;

    /**
     * Stays empty until recordCheckDateTime runs, and is cleared again after each report.
     */
    private String mCheckedDataTime = "";

    /**
     * Created on the first reportStatus and kept across resets.
     */
    private ReadAgreementApi mReadAgreement;
    private ReadAgreementApi mReadPolicy;

    public static AgreementStatusReporter getInstance() {
        if (mInstance == null) {
            synchronized (AgreementStatusReporter.class) {
                if (mInstance == null) {
                    mInstance = new AgreementStatusReporter();
                }
            }
        }
        return mInstance;
    }

    /**
     * 只用于第一次初始化，后续可复用
     */
    private ReadAgreementApi createReadAgreementApi() {
        ReadAgreementApi readAgreementApi;
        // The device info is dereferenced at once, so the account config must hold it before the
        // first report.
        CPDeviceInfo deviceInfo = CPAccountConfig.getInstance().getDeviceInfo();
        CoolPadDeviceInfo coolPadDeviceInfo = new CoolPadDeviceInfo(deviceInfo.getUdid(),
                deviceInfo.getOaid(),
                deviceInfo.getVaid(),
                deviceInfo.getAaid(),
                deviceInfo.getImei(),
                deviceInfo.isCoolOs(),
                deviceInfo.getCoolOsVersion());
        readAgreementApi = new ReadAgreementApi(AppUtils.getApp(), coolPadDeviceInfo);
        return readAgreementApi;
    }

    /**
     * 只用于第一次初始化，后续可复用
     */
    private ReadAgreementApi createReadAgreement() {
        ReadAgreementApi readAgreementApi = createReadAgreementApi();
        // The display title, a "0" argument and the page address are fixed at creation and reused
        // for every later report.
        readAgreementApi.init("用户协议", "0", "https://static.vendor.example/help/user_agreement.html");
        return readAgreementApi;
    }

    /**
     * 只用于第一次初始化，后续可复用
     */
    private ReadAgreementApi createReadPolicy() {
        ReadAgreementApi readPolicyApi = createReadAgreementApi();
        readPolicyApi.init("隐私政策", "0", "https://static.vendor.example/help/user_privacy.html");
        return readPolicyApi;
    }

    /**
     * Clears the timing values and the check time but keeps both API objects for reuse.
     */
    private void resetParamStatus() {
        mStartReadAgreementTime = null;
        mEndReadAgreementTime = null;
        mReadAgreementDuration = null;

        mStartReadPolicyTime = null;
        mEndReadPolicyTime = null;
        mReadPolicyDuration = null;

        mCheckedDataTime = "";
    }

    public void endReadAgreement() {
        // Times are whole seconds since the epoch.
        mEndReadAgreementTime = System.currentTimeMillis() / 1000;
        // If no start was recorded, nothing is added.
        if (mStartReadAgreementTime != null && mEndReadAgreementTime != null) {
            long duration = mEndReadAgreementTime - mStartReadAgreementTime;
            // A zero or negative span, for example a start and end in the same second, is skipped.
            // Opening 100..130 adds 30, and a later viewing 200..245 brings the total to 75.
            if (duration > 0) {
                if (mReadAgreementDuration == null) {
                    mReadAgreementDuration = 0L;
                }
                mReadAgreementDuration += duration;
            }
            LogUtils.info(TAG, "endReadAgreement:agreementDuration=" + duration + " mReadAgreementDuration=" + mReadAgreementDuration);
        }

        // Clearing both makes a repeated end without a new start add nothing.
        mStartReadAgreementTime = null;
        mEndReadAgreementTime = null;
    }

    public void endReadPolicy() {
        mEndReadPolicyTime = System.currentTimeMillis() / 1000;
        if (mStartReadPolicyTime != null && mEndReadPolicyTime != null) {
            long duration = mEndReadPolicyTime - mStartReadPolicyTime;
            if (duration > 0) {
                if (mReadPolicyDuration == null) {
                    mReadPolicyDuration = 0L;
                }
                mReadPolicyDuration += duration;
            }
            LogUtils.info(TAG, "endReadAgreement:policyDuration=" + duration + " mReadPolicyDuration=" + mReadPolicyDuration);
        }

        mStartReadPolicyTime = null;
        mEndReadPolicyTime = null;
    }

    public void recordCheckDateTime() {
        try {
            // A new formatter is built on each call, using the default locale and time zone.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            mCheckedDataTime = formatter.format(System.currentTimeMillis());
        } catch (Exception e) {
            LogUtils.error(TAG, "recordCheckDateTime: Exception", e);
            // On failure the check time is reported as empty.
            mCheckedDataTime = "";
        }
    }

    public void reportStatus() {
        LogUtils.info(TAG, "reportStatus:mReadAgreementDuration=" + mReadAgreementDuration + " mReadPolicyDuration=" + mReadPolicyDuration + " mCheckedDataTime=" + mCheckedDataTime);

        if (mReadAgreement == null) {
            mReadAgreement = createReadAgreement();
        }
        // The total is sent as an int of seconds; if no viewing was recorded, 0 is sent.
        if (mReadAgreementDuration != null) {
            mReadAgreement.setProtocolReadMins(mReadAgreementDuration.intValue(), mCheckedDataTime);
        } else {
            mReadAgreement.setProtocolReadMins(0, mCheckedDataTime);
        }

        if (mReadPolicy == null) {
            mReadPolicy = createReadPolicy();
        }
        if (mReadPolicyDuration != null) {
            mReadPolicy.setProtocolReadMins(mReadPolicyDuration.intValue(), mCheckedDataTime);
        } else {
            mReadPolicy.setProtocolReadMins(0, mCheckedDataTime);
        }

        // Both reports are sent only after both values have been set.
        mReadAgreement.report();
        mReadPolicy.report();
        LogUtils.info(TAG, "reportStatus:report success");
        // Resets after sending, so the next report counts only new viewings.
        resetParamStatus();
    }

    public void startReadAgreement() {
        // A second start before an end overwrites the first one, so only the later start counts.
        mStartReadAgreementTime = System.currentTimeMillis() / 1000;
    }

    public void startReadPolicy() {
        mStartReadPolicyTime = System.currentTimeMillis() / 1000;
    }
}
