/*
 * Fills one shared report bean held by a ReadAgreementProducer and hands that producer to
 * ReadThreadPoolUtil for sending. Callers either describe one protocol with init and
 * setProtocolReadMins or add several with addProtocolBean, then call report. Once any entry has
 * been added, the producer sends only the list and the single-protocol fields are left out.
 */
package com.zenlalio.record.protocol.api;

import android.content.Context;
import android.text.TextUtils;

import com.zenlalio.record.protocol.bean.ReadAgreementBean;
import com.zenlalio.record.protocol.bean.ReadProtocolBean;
import com.zenlalio.record.protocol.utils.ReadLogUtils;
import com.zenlalio.record.protocol.utils.ReadThreadPoolUtil;

/**
 * 协议阅读上报api接口
 */
public class ReadAgreementApi implements ReadInterface {
    private Context mContext;
    /**
     * Owns the bean; every getReadAgreementBean call here returns the producer's same instance, so
     * all the setters below edit one object.
     */
    private ReadAgreementProducer mReadAgreementProducer;
    private String TAG = "ReadAgreementApi";

    /**
     * Device identifiers come from an empty CoolPadDeviceInfo, so they are sent as empty strings.
     */
    public ReadAgreementApi(Context context) {
        ReadLogUtils.info(TAG, "[ReadAgreementApi][context] call..");
        this.mContext = context;
        mReadAgreementProducer = new ReadAgreementProducer(mContext);
    }

    public ReadAgreementApi(Context context, CoolPadDeviceInfo cpDeviceInfo) {
        ReadLogUtils.info(TAG, "[ReadAgreementApi][context,cpDeviceInfo] call..");
        this.mContext = context;

        mReadAgreementProducer = new ReadAgreementProducer(mContext, cpDeviceInfo);
    }

    @Override
    public void init(String protocolName, String protocolVersion, String protocolUrl) {
        getReadAgreementBean().setProtocolName(protocolName);
        getReadAgreementBean().setProtocolVersion(protocolVersion);
        getReadAgreementBean().setProtocolUrl(protocolUrl);
        ReadLogUtils.info(TAG, "[init]:" + getReadAgreementBean().toString());
    }

    @Override
    public void setProtocolReadMins(int protocolReadMins, String protocolCheckDateTime) {
        // Negative minutes are clamped, e.g. -5 becomes 0; zero and positive values pass
        // unchanged.
        if (protocolReadMins < 0) {
            protocolReadMins = 0;
        }
        getReadAgreementBean().setProtocolReadMins(protocolReadMins);
        // A null or empty time falls back to the producer's current local time in yyyy-MM-dd
        // HH:mm:ss form.
        if (!TextUtils.isEmpty(protocolCheckDateTime)) {
            getReadAgreementBean().setProtocolCheckDateTime(protocolCheckDateTime);
        } else {
            getReadAgreementBean().setProtocolCheckDateTime(mReadAgreementProducer.getCurrentTime());
        }
        ReadLogUtils.info(TAG, "[setProtocolReadMins]:" + getReadAgreementBean().toString());
    }

    @Override
    public void addProtocolBean(ReadProtocolBean readProtocolBean) {
        if (null == readProtocolBean) {
            return;
        }
        // Fills a missing time in the caller's own bean object, which the list then holds by
        // reference.
        if (TextUtils.isEmpty(readProtocolBean.getProtocolCheckDateTime())) {
            readProtocolBean.setProtocolCheckDateTime(mReadAgreementProducer.getCurrentTime());
        }
        getReadAgreementBean().getProtocolBean().add(readProtocolBean);
    }

    @Override
    public ReadAgreementBean getReadAgreementBean() {
        return mReadAgreementProducer.getReadAgreementBean();
    }

    @Override
    public void report() {
        // Nothing here clears the protocol list, so each run sends every entry added so far.
        ReadThreadPoolUtil.post(mReadAgreementProducer);
    }
}
