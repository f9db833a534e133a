/*
 * Gathers app and device facts into a ReadAgreementBean at construction, lets ReadAgreementApi add
 * protocol reading details to that same bean, and as a Runnable serializes it to JSON and posts
 * it. run picks the body shape and endpoint from whether the protocol list is empty, then
 * appendCommonParameter adds version, build, timestamp and app id query parameters plus a
 * signature computed from them and the body. Device identifiers come partly from the supplied
 * CoolPadDeviceInfo and partly from platform lookups. Most lookups swallow their own failures and
 * fall back to an empty string, zero, -1 or a fixed placeholder address.
 */
package com.zenlalio.record.protocol.api;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;

import com.zenlalio.record.protocol.bean.ReadAgreementBean;
import com.zenlalio.record.protocol.bean.ReadProtocolBean;
import com.zenlalio.record.protocol.net.ReadHttpJsonUtils;
import com.zenlalio.record.protocol.utils.ReadCPApiSignUtils;
import com.zenlalio.record.protocol.utils.ReadFileSizeUtil;
import com.zenlalio.record.protocol.utils.ReadLogUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReadAgreementProducer implements Runnable {
    private final String TAG = "ReadAgreementProducer";
    private Context mContext;
    /**
     * Created in initConmmonData during construction and replaced only by setReadAgreementBean;
     * run reads this field directly rather than through the getter.
     */
    private ReadAgreementBean mReadAgreementBean;
    /**
     * Must be set before initConmmonData runs, which is why both constructors assign it first.
     */
    private CoolPadDeviceInfo mCPDeviceInfo;

    /**
     * Without device info, the IMEI, UDID, OAID and OS version in the report are empty strings.
     */
    public ReadAgreementProducer(Context context) {
        this.mContext = context;
        mCPDeviceInfo = new CoolPadDeviceInfo();
        initConmmonData();
    }

    public ReadAgreementProducer(Context context, CoolPadDeviceInfo mCPDeviceInfo) {
        this.mContext = context;
        this.mCPDeviceInfo = mCPDeviceInfo;
        initConmmonData();
    }

    /**
     * Normally returns the bean built at construction; a new empty one is made only if the field
     * was cleared through setReadAgreementBean(null).
     */
    public ReadAgreementBean getReadAgreementBean() {
        if (mReadAgreementBean == null) {
            mReadAgreementBean = new ReadAgreementBean();
        }
        return mReadAgreementBean;
    }

    /**
     * The next run sends the given bean instead, and none of the common device data from
     * initConmmonData is copied into it.
     */
    public void setReadAgreementBean(ReadAgreementBean readAgreementBean) {
        this.mReadAgreementBean = readAgreementBean;
    }

    /**
     * Copies values once, so later changes to mCPDeviceInfo or device state are not seen until a
     * new producer is built. Protocol fields start as zero minutes and the current time until the
     * caller overrides them.
     */
    private void initConmmonData() {
        ReadLogUtils.info(TAG, "[initConmmonData] call..");
        mReadAgreementBean = new ReadAgreementBean();
        mReadAgreementBean.setAppType("APP");
        mReadAgreementBean.setAppName(getApplicationName());
        mReadAgreementBean.setProtocolReadMins(0);
        mReadAgreementBean.setProtocolCheckDateTime(getCurrentTime());
        mReadAgreementBean.setDeviceImei1(mCPDeviceInfo.getImei());
        mReadAgreementBean.setDeviceUdid(mCPDeviceInfo.getUdid());
        mReadAgreementBean.setDeviceOaid((mCPDeviceInfo.getOaid()));
        mReadAgreementBean.setAndroidId(getAndroidID());
        // Location is always the fixed text 0#0.
        mReadAgreementBean.setLocation("0#0");
        // Encoded as 1 when an su binary is found and 2 otherwise, not as 0 and 1.
        mReadAgreementBean.setIsRoot(isDeviceRooted() ? 1 : 2);//是否系统权限设备
        mReadAgreementBean.setDeviceModel(getModel());
        mReadAgreementBean.setDeviceBrand(getManufacturer());
        mReadAgreementBean.setDeviceBoard("");
        mReadAgreementBean.setDeviceBluetooth(getBluetoothMacAddress());
        // Joined as width*height, e.g. 1080*2400; a missing window manager gives -1 and a failure
        // gives 0 on either side.
        mReadAgreementBean.setDeviceResolution(getScreenWidth() + "*" + getScreenHeight());
        // Sizes are measured and formatted by ReadFileSizeUtil; ROM and available ROM are read
        // without the context, RAM with it.
        mReadAgreementBean.setDeviceRom(ReadFileSizeUtil.formatFileSize(ReadFileSizeUtil.getTotalInternalMemorySize(), false));
        mReadAgreementBean.setDeviceRam(ReadFileSizeUtil.formatFileSize(ReadFileSizeUtil.getTotalMemorySize(mContext), false));
        mReadAgreementBean.setDeviceAvailableRom(ReadFileSizeUtil.formatFileSize(ReadFileSizeUtil.getAvailableInternalMemorySize(), false));
        mReadAgreementBean.setDeviceOsVersion(mCPDeviceInfo.getCoolOsVersion());
        mReadAgreementBean.setDeviceAndroidVersion(getSDKVersionName());
        // The versionCode as text, "0" when the package lookup fails.
        mReadAgreementBean.setAppVersion(String.valueOf(getApplicationVersion()));
        ReadLogUtils.info(TAG, "[initConmmonData] mReadAgreementBean:" + mReadAgreementBean.toString());
    }

    @Override
    public void run() {
        try {
            ReadLogUtils.info(TAG, "run call..");
            JSONObject postBody = new JSONObject();
            // With no list entries the single-protocol fields go at the top level; otherwise only
            // the list is sent under protocolInfoList and the top-level protocol fields set via
            // init are left out.
            if (mReadAgreementBean.getProtocolBean().size() == 0) {
                postBody.put("protocolName", mReadAgreementBean.getProtocolName());
                postBody.put("protocolVersion", mReadAgreementBean.getProtocolVersion());
                postBody.put("protocolUrl", mReadAgreementBean.getProtocolUrl());
                postBody.put("protocolCheckDateTime", mReadAgreementBean.getProtocolCheckDateTime());
                postBody.put("protocolReadMins", mReadAgreementBean.getProtocolReadMins());
            } else {
                JSONArray jsonArray = new JSONArray();
                for (ReadProtocolBean readProtocolBean : mReadAgreementBean.getProtocolBean()) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("protocolName", readProtocolBean.getProtocolName());
                    jsonObject.put("protocolVersion", readProtocolBean.getProtocolVersion());
                    jsonObject.put("protocolUrl", readProtocolBean.getProtocolUrl());
                    jsonObject.put("protocolCheckDateTime", readProtocolBean.getProtocolCheckDateTime());
                    jsonObject.put("protocolReadMins", readProtocolBean.getProtocolReadMins());
                    jsonArray.put(jsonObject);
                }
                postBody.put("protocolInfoList", jsonArray);
            }
            // Device and app fields are added in both body shapes; the IMEI key is spelled
            // deviceimei, all lower case unlike the other keys.
            postBody.put("coolId", mReadAgreementBean.getCoolId());
            postBody.put("userPhone", mReadAgreementBean.getUserPhone());
            postBody.put("appType", mReadAgreementBean.getAppType());
            postBody.put("appName", mReadAgreementBean.getAppName());
            postBody.put("deviceimei", mReadAgreementBean.getDeviceImei1());
            postBody.put("deviceUdid", mReadAgreementBean.getDeviceUdid());
            postBody.put("deviceOaid", mReadAgreementBean.getDeviceOaid());
            postBody.put("androidId", mReadAgreementBean.getAndroidId());
            postBody.put("location", mReadAgreementBean.getLocation());
            postBody.put("isRoot", mReadAgreementBean.getIsRoot());
            postBody.put("deviceModel", mReadAgreementBean.getDeviceModel());
            postBody.put("deviceBrand", mReadAgreementBean.getDeviceBrand());
            postBody.put("deviceBoard", mReadAgreementBean.getDeviceBoard());
            postBody.put("deviceBluetooth", mReadAgreementBean.getDeviceBluetooth());
            postBody.put("deviceResolution", mReadAgreementBean.getDeviceResolution());
            postBody.put("deviceRom", mReadAgreementBean.getDeviceRom());
            postBody.put("deviceRam", mReadAgreementBean.getDeviceRam());
            postBody.put("deviceAvailableRom", mReadAgreementBean.getDeviceAvailableRom());
            postBody.put("deviceOsVersion", mReadAgreementBean.getDeviceOsVersion());
            postBody.put("deviceAndroidVersion", mReadAgreementBean.getDeviceAndroidVersion());
            postBody.put("appVersion", mReadAgreementBean.getAppVersion());
            String postParams = postBody.toString();
            ReadLogUtils.info(TAG, "run bodyJSON:" + postParams);
            // The host comes from the breader.api.host system property, defaulting to a loopback
            // address on port 18080. The same emptiness test as above means the batch path is used
            // exactly when the body carries protocolInfoList.
            String api = System.getProperty("breader.api.host", "http://127.0.0.1:18080") + "/protocol/api/save/batch";
            if (mReadAgreementBean.getProtocolBean().size() == 0) {
                api = System.getProperty("breader.api.host", "http://127.0.0.1:18080") + "/protocol/api/save";
            }
            // The signature covers postParams, so the body must be posted exactly as it was
            // signed.
            String finalUrl = appendCommonParameter(api, postParams);
            // The response is only logged; nothing here checks its content.
            String responseBody = ReadHttpJsonUtils.postJson(finalUrl, postParams);
            ReadLogUtils.info(TAG, "run responseBody:" + responseBody);
        } catch (Exception e) {
            e.printStackTrace();
            ReadLogUtils.info(TAG, "run e:" + e.getMessage());
        }
    }

    /**
     * 拼接公共参数
     */
    private String appendCommonParameter(String oldUrl, String post_body) {
        // Existing query parameters are moved into the map and emitted again, so the base URL is
        // first stripped of its query.
        String absUrl = oldUrl;
        if (oldUrl.contains("?")) {
            absUrl = getAbsUrl(oldUrl);
        }
        // Parsed from oldUrl, not absUrl, so the original query pairs survive.
        Map<String, String> urlList = getUrlList(oldUrl);
        // Release and incremental build joined with a hyphen; the timestamp is milliseconds since
        // the epoch, so the URL and its signature differ on every call.
        urlList.put("android_version", android.os.Build.VERSION.RELEASE + "-" + android.os.Build.VERSION.INCREMENTAL);
        urlList.put("cp_coolos", Build.ID);
        urlList.put("timestamp", String.valueOf(System.currentTimeMillis()));
        urlList.put("appid", "YOUR_APP_ID");
        // Signed over the map contents and the body; sign itself is appended last and is not part
        // of the signed map.
        String sign = ReadCPApiSignUtils.signApiHap(urlList, post_body);
        StringBuffer newUrl = new StringBuffer();
        // HashMap order is unspecified, so the query order can differ between calls; each pair
        // ends with an ampersand and the sign pair closes the string.
        for (Map.Entry<String, String> entry : urlList.entrySet()) {
            newUrl.append(entry.getKey() + "=" + entry.getValue() + "&");
        }
        newUrl.append("sign=" + sign);
        if (absUrl.contains("?")) {
            absUrl = absUrl + "&" + new String(newUrl);
        } else {
            absUrl = absUrl + "?" + new String(newUrl);
        }
        return absUrl;
    }

    /**
     * 获取url的绝对路径
     */
    public String getAbsUrl(String oldUrl) {
        // Throws if oldUrl has no question mark, so callers check contains("?") first, as
        // appendCommonParameter does.
        return oldUrl.substring(0, oldUrl.indexOf("?"));
    }

    /**
     * 获取url中的参数
     */
    public Map<String, String> getUrlList(String oldUrl) {
        Map<String, String> urlList = new HashMap<String, String>();
        if (oldUrl.contains("?")) {
            String cleanUrl = oldUrl.substring(oldUrl.indexOf("?") + 1);
            // For example, a=1&b&c=2=3 gives a=1 and b="", while c=2=3 is dropped because it
            // splits into three parts; b= also splits into one part and becomes b="". A repeated
            // key keeps its last value.
            String[] params = cleanUrl.split("&");
            for (int i = 0; i < params.length; i++) {
                String p = params[i];
                String[] keyvalue = p.split("=");
                if (keyvalue.length == 1) {
                    urlList.put(keyvalue[0], "");
                }
                if (keyvalue.length == 2) {
                    urlList.put(keyvalue[0], keyvalue[1]);
                }
            }
        }
        return urlList;
    }

    /**
     * 获取系统当前时间
     */
    public String getCurrentTime() {
        // This fallback is returned as is if formatting fails; the format uses the device's
        // default time zone and locale.
        String time = "0000-00-00 00:00:00";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            time = simpleDateFormat.format(System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 获取android id
     */
    @SuppressLint("HardwareIds")
    private String getAndroidID() {
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            // This one specific value is treated like no value and reported as empty.
            if ("9774d56d682e549c".equals(androidId)) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            androidId = "";
        }
        // Settings may return null, which is also mapped to empty.
        return androidId != null ? androidId : "";
    }

    /**
     * bluetooth mac address
     */
    private String getBluetoothMacAddress() {
        String bluetoothMac = "";
        try {
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // From M on, the address is read through the adapter's private mService field and its
            // getAddress method by reflection; older versions use the public call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Field mServiceField = mBluetoothAdapter.getClass().getDeclaredField("mService");
                mServiceField.setAccessible(true);

                Object btManagerService = mServiceField.get(mBluetoothAdapter);

                if (btManagerService != null) {
                    bluetoothMac = (String) btManagerService.getClass().getMethod("getAddress").invoke(btManagerService);
                }
            } else {
                bluetoothMac = mBluetoothAdapter.getAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return bluetoothMac;
    }

    /**
     * 判断设备是否有系统权限
     *
     * @return true or false
     */
    private boolean isDeviceRooted() {
        //检查常见路径下是否存在su文件
        String binPath = "/system/bin/";
        String xBinPath = "/system/xbin/";
        // Eleven directories are checked; the first one holding a file named su ends the search
        // with true. Only existence is tested, not whether the file runs.
        String[] places = {binPath, xBinPath, "/sbin/", "/system/sd/xbin/",
                "/system/bin/failsafe/", "/data/local/xbin/", "/data/local/bin/", "/data/local/",
                "/system/sbin/", "/usr/bin/", "/vendor/bin/"};
        for (String where : places) {
            if (new File(where + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否启用了手机里的wifi功能
     */
    private boolean getWifiEnabled() {
        // A missing Wi-Fi service counts as off.
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return false;
        }
        return wifiManager.isWifiEnabled();
    }

    private void setWifiEnabled(boolean enabled) {
        try {
            WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) {
                return;
            }
            int state = wifiManager.getWifiState();
            // Skips the call only when Wi-Fi is already fully in the target state; enabling,
            // disabling and unknown states still trigger setWifiEnabled. Exceptions are swallowed.
            if (enabled ? state == WifiManager.WIFI_STATE_ENABLED : state == WifiManager.WIFI_STATE_DISABLED) {
                return;
            }
            wifiManager.setWifiEnabled(enabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 操作系统版本
     */
    private String getSDKVersionName() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 设备型号（去除空白字符）
     */
    private static String getModel() {
        String model = Build.MODEL;
        if (model != null) {
            // Removes all whitespace, inner spaces included, e.g. "Pixel 7 Pro" becomes
            // "Pixel7Pro"; a null model becomes empty.
            model = model.trim().replaceAll("\\s*", "");
        } else {
            model = "";
        }
        return model;
    }

    /**
     * 手机制造厂商
     */
    private String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 获取分辨率宽
     */
    private int getScreenWidth() {
        try {
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            if (wm == null) {
                return -1;
            }
            Point point = new Point();
            // From API 17 the real display size, system bars included, is used; older versions
            // fall back to getSize.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                wm.getDefaultDisplay().getRealSize(point);
            } else {
                wm.getDefaultDisplay().getSize(point);
            }
            return point.x;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 获取分辨率高
     */
    private int getScreenHeight() {
        // Same steps as getScreenWidth, but returns the y side.
        try {
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            if (wm == null) {
                return -1;
            }
            Point point = new Point();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                wm.getDefaultDisplay().getRealSize(point);
            } else {
                wm.getDefaultDisplay().getSize(point);
            }
            return point.y;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 获取应用程序名称
     */
    private String getApplicationName() {
        String applicationName = "";
        try {
            PackageManager packageManager = null;
            ApplicationInfo applicationInfo = null;
            try {
                packageManager = mContext.getPackageManager();
                applicationInfo = packageManager.getApplicationInfo(mContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                applicationInfo = null;
            }
            // Any exception in the label lookup, including a label that is not a String failing
            // the cast, ends in an empty name.
            applicationName = (String) packageManager.getApplicationLabel(applicationInfo);
        } catch (Exception e) {
            e.printStackTrace();
            applicationName = "";
        }
        return applicationName;
    }

    private int getApplicationVersion() {
        // Stays 0 if the lookup throws.
        int versionCode = 0;
        try {
            PackageManager packageManager = mContext.getPackageManager();
            PackageInfo appInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            versionCode = appInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    // ===== MAC地址 =====

    /**
     * 获取mac地址；如果有权限就获取wlan0的mac地址
     */
    public String getMacAddress() {
        String address = "";
        try {
            // A null excepts array means only empty and placeholder addresses are rejected.
            address = getMacAddress((String[]) null);
            // If nothing was found and Wi-Fi is off, Wi-Fi is switched on for one retry and then
            // back off. Wi-Fi ends up off again whether or not an address was found.
            if (TextUtils.isEmpty(address) && !getWifiEnabled()) {
                setWifiEnabled(true);
                address = getMacAddress((String[]) null);
                setWifiEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return address;
    }

    /**
     * 获取mac地址，如果有权限就获取wlan0的mac地址；过滤Excepts规则中的地址
     */
    public String getMacAddress(String... excepts) {
        // Three sources are tried in order: the wlan0 interface, the interface of the first usable
        // IPv4 address, then WifiInfo. The first acceptable result wins, and "" means all three
        // failed.
        String address = getMacAddressByNetworkInterface();
        if (isAddressNotInExcepts(address, excepts)) {
            return address;
        }
        address = getMacAddressByInetAddress();
        if (isAddressNotInExcepts(address, excepts)) {
            return address;
        }
        address = getMacAddressByWifiInfo();
        if (isAddressNotInExcepts(address, excepts)) {
            return address;
        }
        return "";
    }

    /**
     * 设备地址是否符合要求
     * 1、不是02:00:00:00:00:00
     * 2、不在excepts里面
     */
    private boolean isAddressNotInExcepts(String address, String... excepts) {
        if (TextUtils.isEmpty(address)) {
            return false;
        }
        // Each getMacAddressBy helper returns this placeholder on failure, so it must be rejected
        // here for the search to move on to the next source.
        if ("02:00:00:00:00:00".equals(address)) {
            return false;
        }
        if (excepts == null || excepts.length == 0) {
            return true;
        }
        for (String filter : excepts) {
            // The match is exact and case-sensitive; the interface helpers give lower-case hex, so
            // an upper-case filter would not match their output.
            if (filter != null && filter.equals(address)) {
                return false;
            }
        }
        return true;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    private String getMacAddressByWifiInfo() {
        try {
            // The application context is used for the Wi-Fi service lookup.
            WifiManager wifi = (WifiManager) mContext.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            if (wifi != null) {
                WifiInfo info = wifi.getConnectionInfo();
                if (info != null) {
                    String mac = info.getMacAddress();
                    if (!TextUtils.isEmpty(mac)) {
                        return mac;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure or empty value yields the placeholder, so the caller falls through to
            // returning "".
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    private String getMacAddressByInetAddress() {
        try {
            InetAddress inetAddress = getInetAddress();
            if (inetAddress != null) {
                NetworkInterface ni = NetworkInterface.getByInetAddress(inetAddress);
                if (ni != null) {
                    byte[] mac = ni.getHardwareAddress();
                    if (mac != null && mac.length > 0) {
                        StringBuilder buf = new StringBuilder();
                        for (byte b : mac) {
                            // %02x prints a byte as two unsigned hex digits, e.g. bytes 0x0a and
                            // -1 give "0a:ff:" before the trailing colon is cut.
                            buf.append(String.format("%02x:", b));
                        }
                        if (buf.length() > 0) {
                            buf.deleteCharAt(buf.length() - 1);
                        }
                        return buf.toString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    private InetAddress getInetAddress() {
        try {
            Enumeration<NetworkInterface> enNetI = NetworkInterface
                    .getNetworkInterfaces();
            while (enNetI.hasMoreElements()) {
                NetworkInterface netI = enNetI.nextElement();
                if (!netI.isUp()) {
                    continue;
                }
                Enumeration<InetAddress> enumIpAddr = netI.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // Takes the first address on an up interface that is not loopback and has no
                    // colon, which skips IPv6; only SocketException is caught here.
                    if (!inetAddress.isLoopbackAddress()
                            && inetAddress.getHostAddress().indexOf(":") < 0) {
                        return inetAddress;
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }

    private String getMacAddressByNetworkInterface() {
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface
                    .getNetworkInterfaces();
            while (nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                // Only an interface named wlan0, in any letter case, is considered; other and null
                // entries are skipped.
                if (ni == null || !ni.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }

                byte[] macBytes = ni.getHardwareAddress();
                if (macBytes != null && macBytes.length > 0) {
                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        res1.append(String.format("%02x:", b));
                    }
                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    return res1.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    /**
     * 获取运营商名字
     */
    private String getNetworkOperatorName() {
        try {
            TelephonyManager manager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            // Empty when the telephony service is missing or the call throws.
            return manager == null ? "" : manager.getNetworkOperatorName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取IMSI
     */
    private String getIMSI() {
        String imsi = "";
        try {
            TelephonyManager telephonyManager = ((TelephonyManager) mContext
                    .getSystemService(Context.TELEPHONY_SERVICE));
            if (telephonyManager != null) {
                // The platform value is returned as is; it stays empty only if the service is
                // missing or the call throws.
                imsi = telephonyManager.getSubscriberId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imsi;
    }

    /**
     * 获取ICCID
     */
    private String getICCID() {
        String iccid = "";
        try {
            TelephonyManager telephonyManager = ((TelephonyManager) mContext
                    .getSystemService(Context.TELEPHONY_SERVICE));
            if (telephonyManager != null) {
                // Same pattern as getIMSI: the platform value as is, or empty on a missing service
                // or exception.
                iccid = telephonyManager.getSimSerialNumber();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iccid;
    }

}
