/*
 * Builds an uppercase MD5 signature for a request. signApi splits a key=value&... string into a
 * map and hands it with the body to signApiHap. signApiHap sorts the keys and joins them back with
 * '&', then appends the non-blank body and '&key=' plus APP_SECRET, and hashes the result through
 * md5Encrypt32.
 */
package com.zenlalio.record.protocol.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ReadCPApiSignUtils {
    private static String TAG = ReadCPApiSignUtils.class.getSimpleName();

    /**
     * 签名用的密钥
     */
    public static final String APP_SECRET = "YOUR_APP_SECRET";
    public static final String APP_SIGN_APP_ID = "YOUR_APP_ID";

    /**
     * MD5加密
     *
     * @param value 要加密的字符串
     * @return 32位小写十六进制字符串，value为空或出错时返回空串
     */
    private static String md5Encrypt32(String value) {
        String MD5Str = "";
        if (!TextUtils.isEmpty(value)) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                // Hashing the UTF-8 bytes keeps the digest independent of the platform default
                // charset.
                messageDigest.update(value.getBytes("utf-8"));//UTF-8
                byte[] byteDigest = messageDigest.digest();
                int i;
                StringBuffer stringBuffer = new StringBuffer("");
                for (int offset = 0; offset < byteDigest.length; offset++) {
                    i = byteDigest[offset];// 字节转换为0-255之间的整数
                    // Java bytes are signed, so adding 256 maps, for example, -1 to 255 before hex
                    // conversion.
                    if (i < 0)
                        i += 256;
                    // Padding values below 16 keeps two hex digits per byte, so a completed
                    // 16-byte digest becomes 32 characters; 10 becomes '0a'.
                    if (i < 16)
                        stringBuffer.append("0");
                    stringBuffer.append(Integer.toHexString(i));
                }
                MD5Str = stringBuffer.toString();
            } catch (Exception e) {
                e.printStackTrace();
                // On any failure the method returns the empty string it started with.
                ReadLogUtils.info(TAG, "[md5Encrypt32] Exception:" + e.getMessage());
            }
        }
        ReadLogUtils.info(TAG, "[md5Encrypt32] result:" + MD5Str);
        return MD5Str;
    }

    /*
     * @param url 请求参数串，形如 key1=value1&key2=value2
     * @param body 请求体
     */
    public static String signApi(StringBuffer url, String body) {
        ReadLogUtils.info(TAG, "[signApi] body:" + body);
        Map<String, String> paramsMap = new HashMap<>();
        // Example: 'b=2&a=1&c' gives {b=2, a=1, c=''}. 'c=' also maps to '' because split drops
        // trailing empty parts. An item with two '=' splits into three parts and is not put in the
        // map.
        String[] ans = url.toString().split("&");
        ReadLogUtils.info(TAG, "[signApi] strings.length" + ans.length);
        for (String item : ans) {
            String[] keyvalue = item.split("=");
            if (keyvalue.length == 1) {
                paramsMap.put(keyvalue[0], "");
            }
            if (keyvalue.length == 2) {
                paramsMap.put(keyvalue[0], keyvalue[1]);
            }
        }
        ReadLogUtils.info(TAG, "[signApi] paramsMap:" + paramsMap.size());
        return signApiHap(paramsMap, body);
    }

    /*
     * @param query 请求中的所有 key-value 以 Map 形式串到这里
     * @param body 请求体
     */
    public static String signApiHap(Map<String, String> query, String body) {
        Set<String> keySet = query.keySet();
        String[] paramsArray = new String[keySet.size()];
        keySet.toArray(paramsArray);
        // Sorting the keys makes the text independent of HashMap iteration order, so equal
        // parameters always give the same signature.
        Arrays.sort(paramsArray);
        StringBuilder paramsQuery = new StringBuilder();
        for (int i = 0; i < paramsArray.length; i++) {
            String key = paramsArray[i];
            String value = query.get(key);
            paramsQuery.append(key).append("=");
            paramsQuery.append(value);
            if (i != paramsArray.length - 1) {
                paramsQuery.append("&");
            }
        }
        // The body is appended as-is only when it has non-whitespace content; with body 'x' the
        // example above signs 'a=1&b=2&c=&x&key=' followed by APP_SECRET.
        if (!TextUtils.isEmpty(body.trim())) {
            paramsQuery.append("&" + body);
        }
        paramsQuery.append("&key=").append(APP_SECRET);
        ReadLogUtils.info(TAG, "[signApiHap] query:" + paramsQuery.toString());
        return md5Encrypt32(paramsQuery.toString()).toUpperCase();
    }

}
