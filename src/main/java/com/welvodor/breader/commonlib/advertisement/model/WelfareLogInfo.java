package com.welvodor.breader.commonlib.advertisement.model;

/**
 * Holds a single button value, stored as a String, for welfare logging.
 */
public class WelfareLogInfo {

    public String dateAuthorityButton; // (2：全民赚钱   3：订阅赚钱

}
