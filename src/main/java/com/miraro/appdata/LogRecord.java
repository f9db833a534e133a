/*
 * Holds seven string fields of a logged event and formats them as one comma-separated line that
 * starts with the current time.
 */
package com.miraro.appdata;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class LogRecord
{
    private String sourceName;
    private String eventName;
    private String pageName;
    private String extra;
    private String params1;
    private String params2;
    private String params3;

    public LogRecord(String sourceName, String eventName, String pageName, String extra, String params1, String params2, String params3)
    {
        this.sourceName = sourceName;
        this.eventName = eventName;
        this.pageName = pageName;
        this.extra = extra;
        this.params1 = params1;
        this.params2 = params2;
        this.params3 = params3;
    }

    // Comma-separated record; the last three values are cut to 20 characters
    @Override
    public final String toString()
    {
        // The time is read when the record is formatted, not when it is built, so two toString
        // calls on one record can give different first fields. The pattern gives a 17-digit value
        // ending in milliseconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        StringBuffer sb = new StringBuffer(format.format(Calendar.getInstance().getTime()));
        // String concatenation writes a null field as the text null.
        sb.append("," + this.sourceName);
        sb.append("," + this.eventName);
        sb.append("," + this.pageName);
        sb.append("," + this.extra);
        // A value of 20 or more characters keeps only its first 20, so a 25-character value is cut
        // to 20 and a 19-character value is kept whole. The same rule applies to the next two
        // fields.
        sb.append("," + ((!AppStringUtils.isEmpty(this.params1) && (this.params1.length() >= 20)) ? this.params1.substring(0, 20) : this.params1));
        sb.append("," + ((!AppStringUtils.isEmpty(this.params2) && (this.params2.length() >= 20)) ? this.params2.substring(0, 20) : this.params2));
        sb.append("," + ((!AppStringUtils.isEmpty(this.params3) && (this.params3.length() >= 20)) ? this.params3.substring(0, 20) : this.params3));
        return sb.toString();
    }
}
