package com.miraro.appdata;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.melrevia.common.AppContextHolder;

import java.io.File;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * The app's shared helpers: screen sizes and units, dates, device and network facts, toasts,
 * brightness and launching other apps. Everything reads the application context.
 */
public class AppCommonUtils {
    private static final String TAG = "AppCommonUtils";
    private static Toast toast;

    private AppCommonUtils() {
    }

    private static Context context() {
        return AppContextHolder.globalContext;
    }

    // ---------------------------------------------------------------- screen and units

    public static int dipToPixel(float dip) {
        return (int) (dip * dpScale() + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pixel2Dip(int pixel) {
        return (int) (pixel / dpScale() + 0.5f);
    }

    public static float dpScale() {
        return context().getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth() {
        return context().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return context().getResources().getDisplayMetrics().heightPixels;
    }

    public static Bitmap bitmapScale(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    // ---------------------------------------------------------------- dates

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /** yyyy-MM-dd */
    public static String getCurrentDate() {
        return format("yyyy-MM-dd", System.currentTimeMillis());
    }

    /** yyyyMMdd */
    public static String getCurrentDateNew() {
        return format("yyyyMMdd", System.currentTimeMillis());
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String getCurrentDateTime() {
        return format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
    }

    /** yyyy-MM-dd HH:mm */
    public static String getCurrentDateTimeNoSS() {
        return format("yyyy-MM-dd HH:mm", System.currentTimeMillis());
    }

    /** With milliseconds and no separators, for names that must differ from call to call. */
    public static String getCurrentDateTimeWithSS() {
        return format("yyyyMMddHHmmssSSS", System.currentTimeMillis());
    }

    /** HH:mm:ss */
    public static String getCurrentTime() {
        return getCurrentTime("HH:mm:ss");
    }

    public static String getCurrentTime(String pattern) {
        return format(pattern, System.currentTimeMillis());
    }

    public static String getDate(long time) {
        return format("yyyy-MM-dd", time);
    }

    public static String getDateWithMinute(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /**
     * Whether at least interval milliseconds lie between the two dates, each written as
     * getCurrentDateTime or getCurrentDate writes it. A date that can't be read counts as far
     * enough apart.
     */
    public static boolean dateDiff(String startDate, String endDate, long interval) {
        Date start = parseDate(startDate);
        Date end = parseDate(endDate);
        if (start == null || end == null) {
            return true;
        }
        return end.getTime() - start.getTime() >= interval;
    }

    private static Date parseDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        String pattern = date.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * How long ago timeStamp was, as a comment list shows it: just now, minutes, hours, days,
     * then the date.
     */
    public static String showRuleTime(long timeStamp, long curTimeStamp) {
        long diff = (curTimeStamp - timeStamp) / 1000;
        if (diff < 60) {
            return "刚刚";
        }
        if (diff < 60 * 60) {
            return diff / 60 + "分钟前";
        }
        if (diff < 24 * 60 * 60) {
            return diff / 3600 + "小时前";
        }
        if (diff < 30L * 24 * 60 * 60) {
            return diff / 86400 + "天前";
        }
        return getDate(timeStamp);
    }

    // ---------------------------------------------------------------- strings and files

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str.trim());
    }

    public static boolean isNumber(String str) {
        return !TextUtils.isEmpty(str) && str.matches("\\d+");
    }

    public static boolean matchesPhoneNo(String phone) {
        return phone != null && phone.matches("^1\\d{10}$");
    }

    public static boolean isDeeplinkUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return !TextUtils.isEmpty(scheme) && !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme);
    }

    public static String getMD5Str(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getString(int resId) {
        return context().getString(resId);
    }

    /** The folder the app keeps its downloads, logs and caches under. */
    public static String getRootPath() {
        File dir = context().getExternalFilesDir(null);
        if (dir == null) {
            dir = context().getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /** Oldest first. */
    public static void sortFileByCreateTime(File[] files) {
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                return Long.compare(f1.lastModified(), f2.lastModified());
            }
        });
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * One toast at a time: a new text replaces the one still shown. longTime shows it long.
     */
    public static void showToast(int resId, boolean longTime) {
        showToast(getString(resId), longTime);
    }

    public static void showToast(String msg) {
        showToast(msg, false);
    }

    public static void showToast(String msg, boolean longTime) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context(), msg, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
    }

    // ---------------------------------------------------------------- app and device

    public static String getPackageName() {
        return context().getPackageName();
    }

    private static PackageInfo packageInfo() {
        try {
            return context().getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppName() {
        return String.valueOf(context().getApplicationInfo().loadLabel(context().getPackageManager()));
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getDeviceUserAgent() {
        try {
            return WebSettings.getDefaultUserAgent(context());
        } catch (Exception e) {
            return System.getProperty("http.agent", "");
        }
    }

    public static String getAndroidID() {
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The device id, or "" where the system withholds it. */
    public static String getIMEI() {
        try {
            TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /** The wlan0 hardware address, or "" when there is none to read. */
    public static String getMas() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(ni.getName())) {
                    continue;
                }
                byte[] mac = ni.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02X", b & 0xff));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            log("getMas: " + e.getMessage());
        }
        return "";
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** The carrier's code (MCC+MNC), or "" without a SIM. */
    public static String getOperatorName() {
        TelephonyManager tm = telephony();
        String operator = tm == null ? null : tm.getSimOperator();
        return operator == null ? "" : operator;
    }

    public static String getOperatorFullName() {
        TelephonyManager tm = telephony();
        String name = tm == null ? null : tm.getSimOperatorName();
        return name == null ? "" : name;
    }

    /** "wifi", "mobile", or "none" without a connection. */
    public static String getNetWorkType() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public static String getWiFIName() {
        WifiManager wm = (WifiManager) context().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm == null || wm.getConnectionInfo() == null) {
            return "";
        }
        String ssid = wm.getConnectionInfo().getSSID();
        return ssid == null ? "" : ssid.replace("\"", "");
    }

    /** The battery level as a fraction, 0..1. */
    public static float getPowerPercent(Context context) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return 1f;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return level < 0 || scale <= 0 ? 1f : level / (float) scale;
    }

    public static boolean isAliPayInstalled(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static boolean isApkInstalled(Context context, String packageName) {
        return AppHelper.isAppInstall(context, packageName);
    }

    // ---------------------------------------------------------------- brightness

    /** The system brightness, 0..255. */
    public static int getSystemBrightness() {
        try {
            return Settings.System.getInt(context().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            return 125;
        }
    }

    /** Sets this window's brightness to value, 0..255. */
    public static void setBackLight(Activity activity, int value) {
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = Math.max(1, Math.min(255, value)) / 255f;
        activity.getWindow().setAttributes(lp);
    }

    /** Moves the window's brightness to value over a short animation. */
    public static void setBackLightGradual(final Activity activity, int value) {
        if (activity == null) {
            return;
        }
        float current = activity.getWindow().getAttributes().screenBrightness;
        int from = current < 0 ? getSystemBrightness() : (int) (current * 255);
        ValueAnimator animator = ValueAnimator.ofInt(from, value);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setBackLight(activity, (Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /** Gives the window's brightness back to the system setting. */
    public static void setBackLightNormalPolicy(Activity activity) {
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        activity.getWindow().setAttributes(lp);
    }

    public static void setScreenBritness(Activity activity, int value) {
        setBackLight(activity, value);
    }

    // ---------------------------------------------------------------- other apps

    public static void installApk(Activity activity, String path) {
        AppHelper.installApk(activity, new File(path));
    }

    public static void installNewApk(Activity activity, String path) {
        installApk(activity, path);
    }

    public static void openSystemBrowser(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            showToast("未找到可用的浏览器", false);
        }
    }

    public static void openAPPAsDeeplink(Activity activity, String deeplink) {
        AppHelper.openDeeplink(activity, deeplink);
    }

    public static void launchWechat(Activity activity) {
        if (!AppHelper.isAppInstall(activity, "com.tencent.mm")) {
            showToast("请先安装微信", false);
            return;
        }
        AppHelper.openApp(activity, "com.tencent.mm");
    }

    public static void switchKeyBoardCancle(Activity activity) {
        View focus = activity == null ? null : activity.getCurrentFocus();
        if (focus == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Ends the app: its process goes away with every page. */
    public static void exitApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
