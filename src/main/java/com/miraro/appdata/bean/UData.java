/*
 * Upload batch that holds event JSON strings and a CommonHead describing the device. Each
 * constructor fills the header at once: brand and model come from Build, locale, region and
 * channel come from AppContextHolder, the sequence number comes from DeviceSeqHelper, and the time
 * is the current clock. Callers add more events with addEvent and can set the log type later. The
 * count and dataType fields are set only through their setters.
 */
package com.miraro.appdata.bean;

import android.os.Build;

import com.miraro.appdata.AppContextHolder;
import com.miraro.appdata.AppEventInfo;
import com.miraro.appdata.DeviceSeqHelper;

import java.util.ArrayList;
import java.util.List;

public class UData {

    private int count;
    private String dataType;
    private CommonHead head;
    private List<String> dataList;

    public UData() {
        this(null);
    }

    /**
     * Adds the optional first event before the header is built. Every construction calls
     * DeviceSeqHelper.nextDeviceIndex once, even when no event is given.
     */
    public UData(AppEventInfo info) {
        if (info != null) {
            addEvent(info);
        }
        CommonHead headBean = new CommonHead();

        headBean.setBrand(Build.BRAND);
        headBean.setModel(Build.MODEL);
        headBean.setLanguage(AppContextHolder.getLocaleLanguage());
        headBean.setRegion(AppContextHolder.getLanguage2());
        headBean.setOaid_md5(AppContextHolder.getChannel());
        // The log type stays null until setLogType is called.
        headBean.setLog_type(null);
        headBean.setSeq_device(DeviceSeqHelper.nextDeviceIndex(AppContextHolder.context));
        headBean.setUpload_time(System.currentTimeMillis());
        setHead(headBean);
    }

    /**
     * Creates the list on first use and stores the event's JSON text rather than the object. A
     * null event throws NullPointerException, and count is not updated here.
     */
    public void addEvent(AppEventInfo event) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        dataList.add(event.toJsonString());
    }

    public int getCount() {
        return count;
    }

    public List<String> getDataList() {
        return dataList;
    }

    public String getDataType() {
        return dataType;
    }

    public CommonHead getHead() {
        return head;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setHead(CommonHead head) {
        this.head = head;
    }
    /**
     * Does nothing when head is null, for example after setHead(null).
     */
    public void setLogType(String logtype){
        if(head !=null){
            head.setLog_type(logtype);
        }
    }

}
