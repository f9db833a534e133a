/*
 * A flat event record that toJsonString reads by reflection and turns into a compact JSON object.
 * The constructor fills device and SDK fields from AppContextHolder. AppDataClient.onEvent then
 * sets metadata, time, sequence and key status before calling valid and toJsonString.
 * Serialization walks every declared field, uses two-digit index keys for names listed in
 * LogTypeConfig.fieldNames, skips logtype and empty values, and may encrypt the ext map. Each
 * getter must be named get followed by the field name with its first letter capitalised, because
 * toJsonString builds that name to find it.
 */
package com.miraro.appdata;

import android.text.TextUtils;
import android.util.Base64;

import com.miraro.appdata.config.LogTypeConfig;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppEventInfo {
    /**
     * Field names serve as JSON keys or as lookup keys in LogTypeConfig.fieldNames. Renaming a
     * field changes its output key or breaks the reflective getter lookup.
     */
    private String conc_wifi;
    private String bdmeta;
    private String event;// 事件名
    private String status;// 秘钥状态

    /**
     * Zero counts as unset and is left out of the JSON, as it is for every long field.
     */
    private long seq_app;// 应用内事件序号

    private String logtype;// 日志类型
    private long event_time;// 每个事件的时间戳
    private String location;
    private String rom;
    private String ip;
    private String timezone;
    private String carrier;
    private String datasource_appkey;// 应用的APPDATA_APPKEY
    private String datasource_package_name;// 本安装包的包名
    /**
     * The -1 stored after a failed lookup is non-zero, so it is written to the JSON.
     */
    private long datasource_app_version_code;// 应用版本号
    private String datasource_app_version_name;// 应用版本名
    private String datasource_app_channel;// 渠道
    private String datasource_app_android_id;

    private String net_type;
    private String simcard_status;
    private String available_rom;
    private String near_wifi;
    private String board;
    private String android_version;
    private String os_version;
    private String os_type;
    private String ram;
    private String cpb_version;
    private String cell;
    private String sdk_version;
    private String event_type;
    private String root;

    /**
     * The only field that may be encrypted in toJsonString. A null or empty map is left out.
     */
    private Map<String, String> ext;// 扩展字段
    /**
     * AppDataClient sets this to the cached key when encryption is on.
     */
    private String dk;

    private String mac_md5;

    private String phone_number;
    private String imei2_md5;
    private String imei1_md5;
    private String meid_md5;
    private String imsi_md5;
    private String udid_md5;
    private String user_id;

    /**
     * Each new instance reads current values, so the time zone is the one in effect when the event
     * is built, not when it is sent.
     */
    public AppEventInfo() {
        setCpb_version(AppContextHolder.getBuildId());
        setOs_type(AppContextHolder.getOsName());
        setOs_version(AppContextHolder.getCoolosVersion());
        setAndroid_version(AppContextHolder.getAndroidVersion());
        setSdk_version(AppContextHolder.getAppDataVersion());
        setTimezone(AppContextHolder.getTimeZoneOffset());
    }

    public String getAndroid_version() {
        return android_version;
    }

    public String getAvailable_rom() {
        return available_rom;
    }

    public String getBdmeta() {
        return bdmeta;
    }

    public String getBoard() {
        return board;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getCell() {
        return cell;
    }

    public String getConc_wifi() {
        return conc_wifi;
    }

    public String getCpb_version() {
        return cpb_version;
    }

    public String getDatasource_app_android_id() {
        return datasource_app_android_id;
    }

    public String getDatasource_app_channel() {
        return datasource_app_channel;
    }

    public long getDatasource_app_version_code() {
        return datasource_app_version_code;
    }

    public String getDatasource_app_version_name() {
        return datasource_app_version_name;
    }

    public String getDatasource_appkey() {
        return datasource_appkey;
    }

    public String getDatasource_package_name() {
        return datasource_package_name;
    }

    public String getDk() {
        return dk;
    }

    public String getEvent() {
        return event;
    }

    public long getEvent_time() {
        return event_time;
    }

    public String getEvent_type() {
        return event_type;
    }

    public Map<String, String> getExt() {
        return ext;
    }

    public String getImei1_md5() {
        return imei1_md5;
    }

    public String getImei2_md5() {
        return imei2_md5;
    }

    public String getImsi_md5() {
        return imsi_md5;
    }

    public String getIp() {
        return ip;
    }

    public String getLocation() {
        return location;
    }

    public String getLogtype() {
        return logtype;
    }

    public String getMac_md5() {
        return mac_md5;
    }

    public String getMeid_md5() {
        return meid_md5;
    }

    public String getNear_wifi() {
        return near_wifi;
    }

    public String getNet_type() {
        return net_type;
    }

    public String getOs_type() {
        return os_type;
    }

    public String getOs_version() {
        return os_version;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getRam() {
        return ram;
    }

    public String getRom() {
        return rom;
    }

    public String getRoot() {
        return root;
    }

    public String getSdk_version() {
        return sdk_version;
    }

    public long getSeq_app() {
        return seq_app;
    }

    public String getSimcard_status() {
        return simcard_status;
    }

    public String getStatus() {
        return status;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getUdid_md5() {
        return udid_md5;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setAndroid_version(String android_version) {
        this.android_version = android_version;
    }

    public void setAvailable_rom(String available_rom) {
        this.available_rom = available_rom;
    }

    public void setBdmeta(String bdmeta) {
        this.bdmeta = bdmeta;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setCell(String cell) {
        this.cell = cell;
    }

    public void setConc_wifi(String conc_wifi) {
        this.conc_wifi = conc_wifi;
    }

    public void setCpb_version(String cpb_version) {
        this.cpb_version = cpb_version;
    }

    public void setDatasource_app_android_id(String datasource_app_android_id) {
        this.datasource_app_android_id = datasource_app_android_id;
    }

    public void setDatasource_app_channel(String datasource_app_channel) {
        this.datasource_app_channel = datasource_app_channel;
    }

    public void setDatasource_app_version_code(long datasource_app_version_code) {
        this.datasource_app_version_code = datasource_app_version_code;
    }

    public void setDatasource_app_version_name(String datasource_app_version_name) {
        this.datasource_app_version_name = datasource_app_version_name;
    }

    public void setDatasource_appkey(String datasource_appkey) {
        this.datasource_appkey = datasource_appkey;
    }

    public void setDatasource_package_name(String datasource_package_name) {
        this.datasource_package_name = datasource_package_name;
    }

    public void setDk(String dk) {
        this.dk = dk;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setEvent_time(long event_time) {
        this.event_time = event_time;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public void setExt(Map<String, String> ext) {
        this.ext = ext;
    }

    public void setImei1_md5(String imei1_md5) {
        this.imei1_md5 = imei1_md5;
    }

    public void setImei2_md5(String imei2_md5) {
        this.imei2_md5 = imei2_md5;
    }

    public void setImsi_md5(String imsi_md5) {
        this.imsi_md5 = imsi_md5;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLogtype(String logtype) {
        this.logtype = logtype;
    }

    public void setMac_md5(String mac_md5) {
        this.mac_md5 = mac_md5;
    }

    public void setMeid_md5(String meid_md5) {
        this.meid_md5 = meid_md5;
    }

    public void setNear_wifi(String near_wifi) {
        this.near_wifi = near_wifi;
    }

    public void setNet_type(String net_type) {
        this.net_type = net_type;
    }

    public void setOs_type(String os_type) {
        this.os_type = os_type;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setRam(String ram) {
        this.ram = ram;
    }

    public void setRom(String rom) {
        this.rom = rom;
    }

    public void setRoot(String root) {
        this.root = root;
    }

    public void setSdk_version(String sdk_version) {
        this.sdk_version = sdk_version;
    }

    public void setSeq_app(long seq_app) {
        this.seq_app = seq_app;
    }

    public void setSimcard_status(String simcard_status) {
        this.simcard_status = simcard_status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setUdid_md5(String udid_md5) {
        this.udid_md5 = udid_md5;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Reflection and JSON exceptions are printed and caught, and the keys added before the
     * exception are still returned.
     */
    public String toJsonString() {
        String temp = getLogtype();
        JSONObject json = new JSONObject();
        // Includes private fields. The platform does not specify their order.
        Field[] fields = AppEventInfo.class.getDeclaredFields();
        try {
            for (int i = 0; i < fields.length; i++) {
                String key = fields[i].getName();// 当前字段名
                if (key.equals("logtype")) {// logtype不写入json
                    continue;
                }
                // 配置中有该字段时用两位序号作json key，否则用字段名
                int indexKey = LogTypeConfig.fieldNames.indexOf(key) + 1;
                String exSQL;
                if (indexKey > 0) {
                    exSQL = String.valueOf(indexKey);
                    if (exSQL.length() == 1) {
                        exSQL = "0" + exSQL;
                    }
                } else {
                    exSQL = key;
                }
                // 首字母大写，用于拼接getter名
                String upKeyTo = key.substring(0, 1).toUpperCase();
                String fixedKey = key.substring(1);
                key = upKeyTo + fixedKey;
                // The type is matched on its text form, so a field of any other type, such as int
                // or boolean, is skipped.
                String genericType = fields[i].getGenericType().toString();
                if (genericType.equals("class java.lang.String")) {
                    Method m = getClass().getMethod("get" + key);
                    String val = (String) m.invoke(this);
                    // Null and empty strings are both left out.
                    if (!TextUtils.isEmpty(val)) {
                        json.put(exSQL, val);
                    }
                } else if (genericType.equals("long")) {
                    Method m = getClass().getMethod("get" + key);
                    // The reflective call returns a boxed Long, which this line unboxes.
                    long val = (Long) m.invoke(this);
                    if (val != 0) {
                        json.put(exSQL, val);
                    }
                } else if (genericType.equals("java.util.Map<java.lang.String, java.lang.String>")) {
                    Method m = getClass().getMethod("get" + key);
                    // ext may be any Map implementation.
                    @SuppressWarnings("unchecked") Map<String, String> map = (Map<String, String>) m.invoke(this);
                    if (null != map && map.size() > 0) {
                        JSONObject hashMapJson = new JSONObject();
                        for (Iterator<String> iter = map.keySet().iterator(); iter.hasNext(); ) {
                            String keyExt = iter.next();
                            String valExt = map.get(keyExt);
                            hashMapJson.put(keyExt, valExt);
                        }
                        String hKey = fields[i].getName();
                        // For each field, encryptFieldMap holds either all or text listing
                        // logtypes. contains is a substring test, so a value of ab also matches
                        // logtype a.
                        if (LogTypeConfig.encryptFieldMap.containsKey(hKey)) {
                            String encLogtype = LogTypeConfig.encryptFieldMap.get(hKey);
                            if ("all".equals(encLogtype) || encLogtype.contains(temp)) {
                                // Without a key, ext is left out of the JSON altogether rather
                                // than written in plain text.
                                if (AppContextHolder.isEncryptEnabled()) {
                                    byte[] bHashMapSt = AppContextHolder.encryptAes(hashMapJson.toString());
                                    // NO_WRAP keeps the Base64 text on a single line.
                                    String encHashMapSt = Base64.encodeToString(bHashMapSt, Base64.NO_WRAP);
                                    json.put(exSQL, encHashMapSt);
                                } else {
                                    AppDataLogUtils.logError("DataValidation", "no key, so don't encrypt hashmap field");
                                }
                            } else {
                                // An unencrypted map is stored as a JSON string, not as a nested
                                // JSON object.
                                json.put(exSQL, hashMapJson.toString());
                            }
                        } else {
                            json.put(exSQL, hashMapJson.toString());
                        }
                    }
                }
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 按logtype校验数据
    public boolean valid() {
        // Passes this event's logtype to AppContextHolder. onEvent throws when the result is
        // false.
        return AppContextHolder.validateFields(this, getLogtype());

    }
}
