/*
 * Static helpers for the view layer: converting dip and sp to pixels, reading screen and
 * status-bar sizes from the system resources or from a Context's WindowManager, scaling those
 * sizes, building local download paths, checking input text with a regex, and turning second
 * counts and epoch milliseconds into display strings. The methods hold no state but build on each
 * other: the display-size helpers multiply the screen-size getters, the download path joins the
 * root path with a name cut from the url, and getFYScrollHeight subtracts a dipToPix result from
 * the screen height.
 */
package com.miraro.appdata;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils
{


    /**
     * @param context 上下文
     * @param dip     dip值大小
     * @return int 转换后像素值大小
     * @Description 根据dip输入值的大小 转换为像素值的大小
     */
    public static int dipToPix(Context context, int dip)
    {
        // applyDimension multiplies dip by the display density, and the int cast truncates, so 10
        // dip at density 2.75 gives 27.5 and returns 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context
                .getResources().getDisplayMetrics());
    }

    /**
     * @param context 上下文
     * @param dip     dip值大小
     * @return int 转换后像素值大小
     * @Description 根据dip输入值的大小 转换为像素值的大小
     */
    public static int dipToPix(Context context, float dip)
    {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context
                .getResources().getDisplayMetrics());
    }


    /**
     * @return int 屏幕宽度(单位：像素)
     * @Description 获取屏幕像素宽度值大小
     */
    public static int getScreenWidth()
    {
        // Resources.getSystem() needs no Context, so these two getters can run before any Activity
        // exists; they read the system display metrics.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return dm.widthPixels;

    }

    /**
     * @return int 屏幕高度(单位：像素)
     * @Description 获取屏幕像素高度值大小
     */
    public static int getScreenHeight()
    {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return dm.heightPixels;
    }


    /**
     * @param context 上下文
     * @return int 屏幕宽度
     * @Description 获取屏幕像素宽度值大小
     */
    public static int getScreenWidth(Context context)
    {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Reads the default display of the given Context's window manager, so unlike the
        // no-argument overload it needs a Context that provides WINDOW_SERVICE.
        return wm.getDefaultDisplay().getWidth();
    }


    /**
     * @param context 上下文
     * @param zoom    缩放比值，范围0~1
     *                > 1
     * @return int 屏幕实际需要显示宽度值原值
     * @Description 获取屏幕像素宽度值大小
     */
    public static int getDisplayWidth(Context context, float zoom)
    {
        // The product is truncated, e.g. width 1080 with zoom 0.5 gives 540; a zoom above 1 gives
        // a value larger than the screen.
        return (int) (CommonUtils.getScreenWidth(context) * zoom);
    }

    /**
     * @param zoom 缩放比值，范围0~1
     *             > 1
     * @return int 屏幕实际需要显示宽度值原值
     * @Description 获取屏幕像素宽度值大小
     */
    public static int getDisplayWidth(float zoom)
    {
        return (int) (CommonUtils.getScreenWidth() * zoom);
    }

    /**
     * @param zoom 缩放比值，范围0~1
     *             > 1
     * @return int 屏幕实际需要显示高度值原值
     * @Description 获取屏幕像素高度值大小
     */
    public static int getDisplayHeight(float zoom)
    {
        return (int) (CommonUtils.getScreenHeight() * zoom);
    }

    /**
     * @param context 上下文
     * @param zoom    缩放比值，范围0~1
     *                > 1
     * @return int 屏幕实际需要显示高度值原值
     * @Description 获取屏幕像素高度值大小
     */
    public static int getDisplayHeight(Context context, float zoom)
    {
        return (int) (CommonUtils.getScreenHeight(context) * zoom);
    }


    /**
     * @param context 上下文
     * @return int 屏幕高度
     * @Description 获取屏幕像素高度值大小
     */
    public static int getScreenHeight(Context context)
    {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }


    /**
     * @return int 状态栏高度，获取不到时为-1
     * @Description 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context)
    {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimen, and then -1 comes back, so
        // callers must check for it before using the result as a size.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : -1;
    }

    /**
     * 获取下载Book的路径
     *
     * @return 下载路径
     */
    public static String getDownloadLocalPath()
    {
        String rootPath = AppCommonUtils.getRootPath();
        // The path ends with a slash so that getDownloadLocalPathAndName can append the file name
        // directly.
        return rootPath + "/" + "breader/";
    }

    /**
     * 根据下载的url获取文件名
     */
    public static String getDownloadFilename(String url)
    {
        // Takes everything after the last slash, so "a/b/c.txt" gives "c.txt"; with no slash
        // lastIndexOf gives -1 and the whole string comes back, a trailing slash gives "", and a
        // null url throws.
        return url.substring(url.lastIndexOf("/") + 1, url.length());
    }

    /**
     * 获取文件保存路径及文件名
     */
    public static String getDownloadLocalPathAndName(String url)
    {
        String filename = getDownloadFilename(url);
        String localpath = getDownloadLocalPath();
        return localpath + filename;
    }


    /**
     * 判断字符串是否只是由汉字数字字母组成
     */
    public static boolean verifyInputString(String input)
    {
        // 定义正则表达式
        String regEx = "[\u4e00-\u9fa5\\w]+";
        // 编译正则表达式
        Pattern pattern = Pattern.compile(regEx);
        // matches() needs the whole string to match, and "+" rejects "". \w covers only ASCII
        // letters, digits and underscore here. A null input throws.
        Matcher matcher = pattern.matcher(input);
        // 整个字符串是否匹配正则表达式
        return matcher.matches();
    }


    /**
     * 将sp值转换为px值，保证文字大小不变
     */
    public static float sp2px(Context context, float spValue)
    {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // The 0.5 is added to the float, which is returned without a cast, so 14 sp at
        // scaledDensity 2.0 returns 28.5f; scaledDensity follows the user's font-size setting.
        return (spValue * fontScale + 0.5f);
    }


    /**
     * 将秒转换成分钟和小时
     */
    public static String secondToTime(int second)
    {
        String msg;
        // Zero and negative counts both map to the fixed "0分钟" text.
        if (second <= 0)
        {
            msg = "0分钟";
        }
        else
        {
            int minute = 60;
            int hour = minute * 60;
            if (second / minute < 60)
            {
                // Under one hour only whole minutes are shown and the seconds are dropped: 125
                // gives "2分钟".
                msg = unitFormat(second / minute) + "分钟";
            }
            else if (second / hour > 99)
            {
                // From 100 hours (360000 seconds) on, a fixed cap string is returned instead of
                // hours and minutes.
                msg = "99:59:59";
            }
            else
            {
                // e.g. 3725 seconds: 3725/3600 = 1 hour, 3725%3600 = 125, 125/60 = 2 minutes,
                // giving "1时2分钟".
                int a = second / hour;
                int b = second % hour / minute;
                msg = unitFormat(a) + "时" + unitFormat(b) + "分钟";
            }
        }

        return msg;
    }


    /**
     * 将秒转换成hh:mm:ss格式
     */
    public static String secondToHour(int second)
    {
        String msg;
        if (second <= 0)
        {
            msg = "00:00";
        }
        else
        {
            int minute = 60;
            int hour = minute * 60;
            if (second / minute < 60)
            {
                // Under one hour: 125 seconds gives m 2 and s 5, so "2:5", since unitFormat adds
                // no leading zero.
                int m = second / minute;
                int s = second % minute;
                msg = unitFormat(m) + ":" + unitFormat(s);

            }
            else if (second / hour > 99)
            {
                msg = "99:59:59";
            }
            else
            {
                // e.g. 3725 gives a 1, b 2 and c 5, so "1:2:5".
                int a = second / hour;
                int b = second % hour / minute;
                int c = second % hour % minute;

                msg = unitFormat(a) + ":" + unitFormat(b) + ":" + unitFormat(c);
            }
        }

        return msg;
    }


    /**
     * Both branches return the plain decimal text of value with no padding: 5 gives "5", 12 gives
     * "12", -3 gives "-3".
     */
    public static String unitFormat(int value)
    {
        String retStr = null;
        if (value >= 0 && value < 10)
        {
            retStr = "" + Integer.toString(value);
        }
        else
        {
            retStr = "" + value;
        }
        return retStr;
    }

    /**
     * 格式化时间格式
     */
    public static String getDate(long time,String formatStr){

        Date date = new Date(time);
        // A new SimpleDateFormat per call means no formatter is shared between callers; time is
        // milliseconds since the epoch, the default locale and time zone apply, and an invalid
        // pattern throws IllegalArgumentException.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatStr,Locale.getDefault());
        String format = simpleDateFormat.format(date);

        return format;
    }


    /**
     * ScrollView的显示高度：屏幕高度减去120dip
     */
    public static int getFYScrollHeight(Context context )
    {
        int screenHeight = getScreenHeight(context);
        // e.g. screen height 1920 at density 2.75: 120 dip is 330 px, so 1590 is returned; on a
        // very short screen the result can be negative.
        int scrollHeight = screenHeight - dipToPix(context, 120);
        return scrollHeight;
    }

    /**
     * 验证是否是1080*1800分辨率
     */
    public static boolean verifyScreen1080w1800(Context context)
    {
        int w = CommonUtils.getScreenWidth(context);
        int h = CommonUtils.getScreenHeight(context);

        // Both sides must match exactly in the current orientation, so a landscape 1800x1080
        // screen returns false.
        if (w != 1080 || h != 1800)
        {
            return false;
        }

        return true;
    }

}
