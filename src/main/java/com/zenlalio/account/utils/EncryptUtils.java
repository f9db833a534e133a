/*
 * Provides MD5 hex digests and a reversible AES/CBC string cipher that always uses the fixed key
 * and IV constants. encode turns a string into UTF-8 bytes, encrypts them in encrypt, and writes
 * the ciphertext as uppercase hex through parseByte2HexStr. decode runs the reverse path through
 * parseHexStr2Byte and decrypt. Every method is static and keeps no state; each call builds its
 * own MessageDigest or Cipher. Digest and cipher failures are logged and come back as null bytes
 * or an empty string.
 */
package com.zenlalio.account.utils;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * desc   : 加密&解密工具类
 */
public class EncryptUtils {
    private static final String TAG = "EncryptUtils";
    // AES密钥
    private static final String AES_KEY = "YOUR_AES_KEY_16B";
    // AES-IV
    private static final String AES_IV = "YOUR_AES_IV_16BY";
    //AES加密类型
    private static final String AES_TYPE = "AES";
    /**
     * Decryption needs the same key and IV that encryption used, and because the IV never changes,
     * equal plaintexts always give equal hex output.
     */
    private static final String AES_CBC_ALGORITHM = "AES/CBC/PKCS7Padding";

    /**
     * 对给定字符串进行md5加密，返回加密后的字符串
     * @param pwd md5加密的字符串
     * @return ""/非空字符串
     */
    public static String getMD5String(String pwd){
        // Null and empty input return "" without hashing, the same value returned when hashing
        // fails.
        if(TextUtils.isEmpty(pwd)){
            LogUtils.info(TAG, "getMD5String: param str is empty");
            return "";
        }
        try {
            // 加密MD5
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(pwd.getBytes(StandardCharsets.UTF_8));

            //转换十六进制字符串
            byte[] bytes = digest.digest();

            StringBuilder sb = new StringBuilder();
            for (byte aByte : bytes) {
                // Masking with 0xff turns the signed byte into 0..255, so byte -1 gives "ff", not
                // "ffffffff". Values below 16 give one digit and are zero-padded, so the 16-byte
                // digest becomes 32 lowercase hex characters.
                String s = Integer.toHexString(0xff & aByte);
                if (s.length() == 1) {
                    sb.append("0").append(Integer.toHexString(0xFF & aByte));
                } else {
                    sb.append(Integer.toHexString(0xFF & aByte));
                }
            }
            return sb.toString();
        } catch (Exception e) {
            LogUtils.error(TAG, "getMD5String: Exception->", e);
            return "";
        }
    }

    /**
     * 加密
     * @param content 待加密的字符串
     * @return 加密后的字符串
     */
    public static String encode(String content) {
        // Output is uppercase hex, unlike the lowercase hex from getMD5String.
        return parseByte2HexStr(encrypt(content, AES_KEY, AES_IV));
    }

    /**
     * 解密
     * @param content 待解密的字符串
     * @return 解密后的字符串
     */
    public static String decode(String content) {
        byte[] result = decrypt(parseHexStr2Byte(content), AES_KEY, AES_IV);
        // new String uses the platform default charset, which is UTF-8 on Android and so matches
        // the UTF-8 bytes produced in encrypt.
        return result == null ? "" : new String(result);
    }

    /**
     * 对给定字符串使用AES/CBC/PKCS7Padding加密方式进行加密，以byte[]返回加密后内容
     * @param content 需要被加密的字符串
     * @param key AES密钥
     * @param iv AES-IV
     * @return byte[]/null
     */
    private static byte[] encrypt(String content, String key, String iv) {
        if(TextUtils.isEmpty(key) || TextUtils.isEmpty(iv)) {
            LogUtils.info(TAG, "encrypt: key or iv is empty return content");
            return null;
        }

        try {
            IvParameterSpec mIvParameterSpec = new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8));
            Cipher mCipher = Cipher.getInstance(AES_CBC_ALGORITHM);
            // The key is the raw UTF-8 bytes of the string, so its byte length sets the AES key
            // size. init throws unless that length is 16, 24 or 32 and the IV is 16 bytes; the
            // catch turns this into null.
            SecretKeySpec mSecretKeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), AES_TYPE);
            byte[] srcBuff = content.getBytes(StandardCharsets.UTF_8);
            mCipher.init(Cipher.ENCRYPT_MODE, mSecretKeySpec, mIvParameterSpec);
            return mCipher.doFinal(srcBuff);
        } catch (Exception e) {
            LogUtils.info(TAG, "encrypt: Exception->", e);
            return null;
        }
    }

    /**
     * 对给定byte[]使用AES/CBC/PKCS7Padding解密方式进行解密，以byte[]返回解密后内容
     * @param content 需要被解密的byte[]
     * @param key AES密钥
     * @param iv AES-IV
     * @return byte[]/null
     */
    private static byte[] decrypt(byte[] content, String key, String iv) {
        if(TextUtils.isEmpty(key) || TextUtils.isEmpty(iv)) {
            LogUtils.info(TAG, "decrypt: key or iv is empty return content");
            return null;
        }

        try {
            IvParameterSpec mIvParameterSpec = new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8));
            Cipher mCipher = Cipher.getInstance(AES_CBC_ALGORITHM);
            SecretKeySpec mSecretKeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), AES_TYPE);
            mCipher.init(Cipher.DECRYPT_MODE, mSecretKeySpec, mIvParameterSpec);
            // doFinal removes the PKCS7 padding. A different key, changed ciphertext or a length
            // that is not a multiple of 16 normally throws here and yields null.
            return mCipher.doFinal(content);
        } catch (Exception e) {
            LogUtils.info(TAG, "decrypt: Exception->", e);
            return null;
        }
    }

    /**
     * 将str转byte[]
     * @param buf 转换byte[]的字符串
     * @return byte[]/null
     */
    private static byte[] parseHexStr2Byte(String buf) {
        // An empty string gives null instead of an empty array.
        if (buf.length() < 1) {
            return null;
        }
        // Each pair of hex characters makes one byte. For example, "A3" gives 10*16+3 = 163, which
        // is stored as byte -93. Integer division means an odd final character is never read.
        byte[] res = new byte[buf.length() / 2];
        for (int i = 0; i < buf.length() / 2; i++) {
            byte a = (byte)
                    (Integer.parseInt(buf.substring(i * 2, i * 2 + 1), 16) * 16 +
                            Integer.parseInt(buf.substring(i * 2 + 1, i * 2 + 2), 16));
            res[i] = a;
        }
        return res;
    }

    /**
     * 将byte[]转str
     * @param buf 转换字符串的byte[]
     * @return str
     */
    private static String parseByte2HexStr(byte[] buf) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < buf.length; i++) {
            // Masking stops sign extension, and single digits are padded, so each byte becomes
            // exactly two characters (0x0a gives "0A").
            String hex = Integer.toHexString(buf[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            sb.append(hex.toUpperCase());
        }
        return sb.toString();
    }
}
