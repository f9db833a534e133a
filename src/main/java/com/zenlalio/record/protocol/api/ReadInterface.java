/*
 * Declares the calls for a reading-record component: initialise with user details, add protocol
 * beans, set read minutes per agreement id, report, and expose the collected ReadAgreementBean.
 */
package com.zenlalio.record.protocol.api;

import com.zenlalio.record.protocol.bean.ReadAgreementBean;
import com.zenlalio.record.protocol.bean.ReadProtocolBean;

public interface ReadInterface {

    public void init(String userPhone, String agreeCheckDateTime, String readTimeMin);

    public void addProtocolBean(ReadProtocolBean groadProtocolBean);

    public void setProtocolReadMins(int readMins, String agreeId);

    public void report();

    public ReadAgreementBean getReadAgreementBean();

}
